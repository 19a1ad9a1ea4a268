#!/usr/bin/env bash
# Builds the Android side of the app with Debian's aapt: R for the app and every AAR's package,
# and the resource APK that Robolectric reads; puts the AARs' classes on the class paths.
# Usage: aapt.sh TARGET_DIR FRAMEWORK_RES_APK
set -euo pipefail
target=$1; framework=$2
base=$(cd "$(dirname "$0")/.." && pwd)
aars=$target/aars
mkdir -p "$aars" "$target/classes" "$target/aar-test-classes" "$target/generated-sources/r" "$target/test-classes/com/android/tools"

for aar in "$target"/aar-files/*.aar; do
  dir=$aars/$(basename "$aar" .aar)
  [ -d "$dir" ] || unzip -qo "$aar" -d "$dir"
done

res_args=(); packages=()
for dir in "$aars"/*/; do
  name=$(basename "$dir")
  dest=$target/classes
  case $name in androidx.test*) dest=$target/aar-test-classes ;; esac
  for jar in "$dir"classes.jar "$dir"libs/*.jar; do
    [ -f "$jar" ] && unzip -qqo "$jar" -x 'META-INF/*' -d "$dest"
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
# aapt v1 can't read design's inline <aapt:attr> drawables; the password toggle keeps its plain icon
rm -f "$aars"/design*/res/drawable-v21/avd_show_password.xml "$aars"/design*/res/drawable-v21/avd_hide_password.xml \
      "$aars"/design*/res/drawable-v21/design_password_eye.xml

extra=$(IFS=:; echo "${packages[*]}")
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
  -S "$base/src/main/res" "${res_args[@]}" "${assets[@]}" \
  --extra-packages "$extra" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"

# the app keeps its own Manifest.java
rm -f "$target/generated-sources/r/com/bravavio/mile/Manifest.java"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.bravavio.mile
PROPS
