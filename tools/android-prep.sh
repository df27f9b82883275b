#!/usr/bin/env bash
# Build step (bound to generate-sources): explodes the AARs onto the class paths, rewrites their
# resources for Debian's aapt v1, links src/main/res with them into R classes and a resource
# package, and writes Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
GEN=$T/generated-sources/aapt
rm -rf "$T/aar/main" "$T/aar/test" "$GEN" "$T/aapt"
mkdir -p "$GEN" "$T/aapt" "$T/classes" "$T/test-classes" "$T/generated-test-resources/aapt/com/android/tools"

explode() { # $1 = main|test, $2 = class dir
  local f d
  for f in "$T/aar/$1-files"/*.aar; do
    if [ ! -f "$f" ]; then continue; fi
    d="$T/aar/$1/$(basename "$f" .aar)"
    mkdir -p "$d"
    unzip -qo "$f" 'classes.jar' 'libs/*' 'res/*' 'assets/*' 'R.txt' 'AndroidManifest.xml' -d "$d" 2>/dev/null || true
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -qo "$j" -d "$2" -x 'META-INF/*' >/dev/null 2>&1; fi
      # Kotlin finds top-level functions (core-ktx isVisible, bundleOf) through these.
      if [ -f "$j" ]; then unzip -qo "$j" 'META-INF/*.kotlin_module' -d "$2" >/dev/null 2>&1 || true; fi
    done
  done
}
explode main "$T/classes"
explode test "$T/test-classes"

# aapt v1 reads neither <id name>, android: attrs redefined with a format, nor forward @id refs.
find "$T/aar/main" -path '*/res/values*/*.xml' -print0 | xargs -0 -r sed -i -E \
  -e 's/<id name="([^"]*)"\s*\/>/<item type="id" name="\1"\/>/g' \
  -e 's/<attr format="[^"]*" name="(android:[^"]*)"/<attr name="\1"/g' \
  -e 's/<attr name="(android:[^"]*)" format="[^"]*"/<attr name="\1"/g'
find "$T/aar/main" -path '*/res/*' ! -path '*/res/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -e 's/"@id\//"@+id\//g'

RES=(-S src/main/res)
LIBPKGS=()
ASSETS=()
if [ -d src/main/assets ]; then ASSETS+=(-A src/main/assets); fi
for d in $(ls -d "$T"/aar/main/*/ | sort); do
  if [ -d "$d/res" ]; then RES+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ]; then
    LIBPKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -I "$FRAMEWORK" "${RES[@]}" "${ASSETS[@]}" \
  -J "$GEN" -F "$T/aapt/resources.ap_"

APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -1)
APP_R="$GEN/${APP_PKG//.//}/R.java"
sed -i -E 's/public static final class (\w+) \{/public static class \1 {/' "$APP_R"
IFS=: read -r -a EXTRA <<< "${EXTRA_R_PACKAGES:-}"
for p in "${LIBPKGS[@]}" "${EXTRA[@]}"; do
  if [ -z "$p" ] || [ "$p" = "$APP_PKG" ]; then continue; fi
  out="$GEN/${p//.//}/R.java"
  if [ -f "$out" ]; then continue; fi
  if [ -f "src/main/java/${p//.//}/R.java" ]; then echo "android-prep: generating $p.R in place of the committed one"; fi
  mkdir -p "$(dirname "$out")"
  {
    echo "package $p;"
    echo "public final class R {"
    grep -o 'public static class [a-z_]* ' "$APP_R" | awk '{print $4}' | while read -r c; do
      echo "  public static final class $c extends $APP_PKG.R.$c {}"
    done
    echo "}"
  } > "$out"
done

cat > "$T/generated-test-resources/aapt/com/android/tools/test_config.properties" <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/aapt/resources.ap_
android_custom_package=$APP_PKG
P
