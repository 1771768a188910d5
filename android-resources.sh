#!/usr/bin/env bash
# Called by the build (generate-sources): puts the classes of the AARs that Maven copied to
# target/aar (target/aar-test for tests) onto the class paths, and links the app's resources with
# every AAR's res through Debian's aapt into R sources and a resource apk. It also writes the
# test_config.properties through which Robolectric finds them.
# Usage: android-resources.sh TARGET_DIR FRAMEWORK_RES_APK
set -e
t=$1
mkdir -p "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r"
for a in "$t"/aar/*.aar "$t"/aar-test/*.aar; do
  d=${a%.aar}
  rm -rf "$d"
  unzip -qo "$a" -d "$d" classes.jar 'res/*' AndroidManifest.xml >/dev/null 2>&1 || [ $? = 11 ]
done
for j in "$t"/aar/*/classes.jar; do unzip -qo "$j" -d "$t/classes" -x 'META-INF/*' 2>/dev/null || [ $? = 11 ]; done
for j in "$t"/aar-test/*/classes.jar; do unzip -qo "$j" -d "$t/test-classes" -x 'META-INF/*' 2>/dev/null || [ $? = 11 ]; done
res=()
pkgs=()
for d in "$t"/aar/*/; do
  [ -d "$d/res" ] && res+=(-S "$d/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
aapt package -f -m -J "$t/generated-sources/r" -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I "$2" --auto-add-overlay --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F "$t/resources.ap_"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.torleza.soundboard\n' \
  "$PWD/src/main/AndroidManifest.xml" "$t/resources.ap_" > "$t/test-classes/com/android/tools/test_config.properties"
