#!/usr/bin/env bash
# Android's part of the build, which Maven has no plug-in for: puts the AARs' classes on the class
# paths, makes the R classes and the resource apk with Debian's aapt, and tells Robolectric where
# the manifest and resources are.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/test-classes/com/android/tools $T/generated-sources/r

res=(-S src/main/res)
packages=com.cp.mychart:com.fenvolin.jinrizhitou:com.sobot.chat
for aar in $T/aar/main/*.aar; do
  x=$T/aar/x/$(basename "$aar" .aar)
  if [ ! -d "$x" ]; then
    mkdir -p "$x" && unzip -q -o "$aar" -d "$x"
    # aapt v1 can't read two forms that newer AAR values files use
    find "$x/res" -path '*values*' -name '*.xml' -exec sed -i \
      -e 's|<id name="\([^"]*\)"/>|<item type="id" name="\1"/>|g' \
      -e 's|<attr format="[^"]*" name="android:|<attr name="android:|g' \
      -e 's|\(<attr name="android:[^"]*"\) format="[^"]*"|\1|g' {} + 2>/dev/null || true
  fi
  [ -f "$x/classes.jar" ] && unzip -q -o "$x/classes.jar" -d $T/classes -x 'META-INF/*'
  for jar in "$x"/libs/*.jar; do [ -f "$jar" ] && unzip -q -o "$jar" -d $T/classes -x 'META-INF/*'; done
  [ -d "$x/res" ] && [ -n "$(ls -A "$x/res")" ] && res+=(-S "$x/res")
  if [ -s "$x/R.txt" ]; then
    packages+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -1)
  fi
done
for aar in $T/aar/test/*.aar; do
  [ -f "$aar" ] || continue
  unzip -q -o -p "$aar" classes.jar > $T/aar/test.jar && unzip -q -o $T/aar/test.jar -d $T/test-classes -x 'META-INF/*'
done

aapt package -f -m --auto-add-overlay -I $FRAMEWORK -M src/main/AndroidManifest.xml "${res[@]}" \
  -J $T/generated-sources/r --extra-packages "$packages" -F $T/resources.ap_

cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.talnotec.invest
PROPS
