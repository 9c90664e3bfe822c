#!/bin/sh
# Runs in generate-sources, after maven-dependency-plugin copied every AAR to
# target/aar-main (compile/runtime) and target/aar-test (test-only).
#  1. unpack each AAR; its classes.jar (+ libs/*.jar) go to target/classes
#     (test-only AARs: target/test-classes) so Maven's class paths see them;
#  2. run aapt once over the app's res + every main AAR's res -> R.java for the
#     app and every library package, and target/resources.ap_;
#  3. write Robolectric's com/android/tools/test_config.properties.
set -e
T=target
FW=/usr/share/android-framework-res/framework-res.apk
trap 'rm -rf $T/aar-main $T/aar-test' EXIT   # no stale AAR versions next build
rm -rf $T/aar $T/generated-sources/r
mkdir -p $T/aar $T/classes $T/test-classes/com/android/tools $T/generated-sources/r
RES="-S src/main/res"
PKGS=""
for f in $T/aar-main/*.aar $T/aar-test/*.aar; do
  [ -f "$f" ] || continue
  d=$T/aar/$(basename "$f" .aar)
  unzip -qo "$f" -d "$d"
  case "$f" in
    $T/aar-test/*) out=$T/test-classes ;;
    *) out=$T/classes
       [ -d "$d/res" ] && RES="$RES -S $d/res"
       [ -s "$d/R.txt" ] && PKGS="$PKGS $(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)" ;;
  esac
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$out"
  done
done
PKGS=$(echo $PKGS | tr ' ' '\n' | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml $RES \
  -I $FW \
  -J $T/generated-sources/r \
  --extra-packages "$PKGS" \
  -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<EOP
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.zalnoro.welikeit
EOP
