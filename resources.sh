#!/bin/sh
# Run by Maven before the tests (pom.xml): packs src/main/res under R.java's own ids with aapt,
# and tells Robolectric where the manifest and the packed resources are.
# $1: the android-all jar that aapt links against; $2: the androidx.test:monitor AAR.
set -e
rm -rf target/res && mkdir -p target/test-classes/com/android/tools && cp -r src/main/res target/
awk 'BEGIN { print "<resources>" }
    / class / { type = $5 }
    / int / { printf "<public type=\"%s\" name=\"%s\" id=\"0x%x\"/>\n", type, $4, $6 }
    END { print "</resources>" }' src/main/java/com/renriria/renriria/R.java > target/res/values/public.xml
aapt package -f -M src/main/AndroidManifest.xml -S target/res -I "$1" -F target/resources.ap_
(cd target && jar xf "$2" classes.jar)
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' "$PWD/src/main/AndroidManifest.xml" \
    "$PWD/target/resources.ap_" > target/test-classes/com/android/tools/test_config.properties
