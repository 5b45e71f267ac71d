#!/usr/bin/env bash
# Android build steps that plain Maven lacks. Run by exec-maven-plugin in phase generate-sources,
# after maven-dependency-plugin (phase initialize) copied every AAR of the resolved dependency graph,
# transitive ones included, to target/aar-files/<groupId>.<artifactId>-<version>.aar.
#   1. unpacks each AAR; extracts its classes.jar (+ libs/*.jar) into target/classes, which Maven
#      puts on the compile and test class paths
#   2. Debian's aapt compiles app + library res: R.java for the app package and for every library
#      package (--extra-packages), and target/resources.ap_ (binary resources + assets)
#   3. writes com/android/tools/test_config.properties (Robolectric's build-system API) into
#      target/test-classes
# usage: android-res.sh <basedir> <build dir> <package> <minSdk> <targetSdk>
set -euo pipefail

BASE=$1 OUT=$2 PKG=$3 MIN_SDK=$4 TARGET_SDK=$5
AARS=$OUT/aars                         # unpacked AARs
CLASSES=$OUT/classes                   # = project.build.outputDirectory
GEN=$OUT/generated-sources/r           # registered as a source root by exec-maven-plugin
MERGED=$OUT/android                    # manifest + assets handed to aapt and Robolectric
FRAMEWORK_RES=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}

for tool in aapt unzip; do
  command -v "$tool" >/dev/null || { echo "$tool not found: apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }
done
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES not found: apt-get install -y android-framework-res" >&2; exit 1; }

mkdir -p "$AARS" "$CLASSES" "$GEN" "$MERGED" "$OUT/test-classes/com/android/tools"

# 1. unpack AARs, library classes onto the class path ---------------------------------------------
shopt -s nullglob
rm -rf "$AARS"
for aar in "$OUT"/aar-files/*.aar; do
  dir=$AARS/$(basename "$aar" .aar)
  mkdir -p "$dir"
  unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d "$CLASSES"; fi
  done
done
rm -f "$CLASSES/META-INF/MANIFEST.MF"

# 2. resources -------------------------------------------------------------------------------------
# aapt: the first -S wins, later ones are overlays (--auto-add-overlay lets them add new names):
# app res first, then the libraries (these libraries' only common names carry identical values).
res_args=(-S "$BASE/src/main/res")
pkgs=()
rm -rf "$MERGED/assets" && mkdir -p "$MERGED/assets"
for dir in "$AARS"/*/; do
  dir=${dir%/}
  if [ -n "$(ls -A "$dir/res" 2>/dev/null)" ]; then res_args+=(-S "$dir/res"); fi
  if [ -d "$dir/assets" ]; then cp -R "$dir/assets/." "$MERGED/assets/"; fi
  # a library with a non-empty R.txt has code that reads <its package>.R: generate that class too
  if [ -s "$dir/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n1)")
  fi
done
if [ -d "$BASE/src/main/assets" ]; then cp -R "$BASE/src/main/assets/." "$MERGED/assets/"; fi
if [ ${#pkgs[@]} -gt 0 ]; then mapfile -t pkgs < <(printf '%s\n' "${pkgs[@]}" | sort -u); fi
extra=()
if [ ${#pkgs[@]} -gt 0 ]; then extra=(--extra-packages "$(IFS=:; echo "${pkgs[*]}")"); fi

# the manifest as the Gradle build would have merged it: ${applicationId} filled in, <uses-sdk> added
sed -e "s/\${applicationId}/$PKG/g" "$BASE/src/main/AndroidManifest.xml" > "$MERGED/AndroidManifest.xml"
if ! grep -q '<uses-sdk' "$MERGED/AndroidManifest.xml"; then
  sed -i "0,/<application/s//<uses-sdk android:minSdkVersion=\"$MIN_SDK\" android:targetSdkVersion=\"$TARGET_SDK\" \/>\n    <application/" \
    "$MERGED/AndroidManifest.xml"
fi

aapt package -f -m --auto-add-overlay \
  -M "$MERGED/AndroidManifest.xml" \
  "${res_args[@]}" \
  -A "$MERGED/assets" \
  -I "$FRAMEWORK_RES" \
  -J "$GEN" "${extra[@]}" \
  -F "$OUT/resources.ap_"

# 3. Robolectric (binary resources): 4.18.1 reads exactly these three keys -----------------------------
cat > "$OUT/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MERGED/AndroidManifest.xml
android_resource_apk=$OUT/resources.ap_
android_custom_package=$PKG
PROPS
echo "android-res: $(( ${#res_args[@]} / 2 )) res dirs, R for $PKG + ${#pkgs[@]} library packages -> $OUT/resources.ap_"
