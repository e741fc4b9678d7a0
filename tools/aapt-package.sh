#!/usr/bin/env bash
# Android resource + AAR step of the Maven build (run by maven-antrun-plugin in generate-sources).
#  1. unpack every AAR and apklib that maven-dependency-plugin copied to $OUT/aars/{main,test}-files
#     (main = compile scope, test = Robolectric's androidx.test AARs) into $OUT/aars/{main,test}/<name>/
#  2. their classes.jar and libs/*.jar -> $OUT/classes (main) or $OUT/aar-test-classes (test; NOT
#     test-classes, which surefire scans for tests); an apklib's src/ -> $OUT/generated-sources/apklib
#  3. Debian's aapt (v1): R.java for the app's package and every library's package -> $OUT/generated-sources/r
#     and the compiled resource package (resources.arsc, binary XML, assets) -> $OUT/resources.ap_
# Usage: aapt-package.sh <project basedir> <build dir> <framework-res.apk> <app package>
set -euo pipefail
BASE=$1
OUT=$2
FRAMEWORK=$3
APP_PKG=$4
GEN="$OUT/generated-sources/r"

command -v aapt >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install android-framework-res" >&2; exit 1; }

unzip_to() { # <zip> <dest dir> [unzip args...]
  local zip=$1 dest=$2; shift 2
  mkdir -p "$dest"
  if command -v unzip >/dev/null; then
    unzip -q -o "$zip" "$@" -d "$dest"
  else
    (cd "$dest" && jar xf "$zip")
  fi
}

unpack_aars() { # <scope> <classes dir>
  local scope=$1 classes=$2 f name dir j
  [ -d "$OUT/aars/$scope-files" ] || return 0
  mkdir -p "$classes"
  for f in "$OUT/aars/$scope-files"/*.aar "$OUT/aars/$scope-files"/*.apklib; do
    [ -e "$f" ] || continue
    name=$(basename "${f%.*}")
    dir="$OUT/aars/$scope/$name"
    if [ ! -f "$dir/.unpacked" ] || [ "$f" -nt "$dir/.unpacked" ]; then
      rm -rf "$dir"
      unzip_to "$f" "$dir"
      touch "$dir/.unpacked"
    fi
    for j in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$j" ] || continue
      if command -v unzip >/dev/null; then
        unzip -qq -o "$j" -d "$classes"
      else
        (cd "$classes" && jar xf "$j")
      fi
    done
    if [ -d "$dir/src" ]; then
      cp -R "$dir/src/." "$APKLIB_SRC/"
    fi
  done
}

APKLIB_SRC="$OUT/generated-sources/apklib"
rm -rf "$APKLIB_SRC"; mkdir -p "$APKLIB_SRC"

unpack_aars main "$OUT/classes"
unpack_aars test "$OUT/aar-test-classes"   # added to surefire via additionalClasspathElements

res_args=(-S "$BASE/src/main/res")   # the app first: with aapt v1 the first -S wins, later ones are overlays
pkgs=()
for d in "$OUT/aars/main"/*/; do
  [ -d "$d" ] || continue
  d=${d%/}
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res_args+=(-S "$d/res")
  fi
  # an R class is needed for every library whose code may reference resources (its R.txt is not empty)
  if { [ -d "$d/res" ] || [ -s "$d/R.txt" ]; } && [ -f "$d/AndroidManifest.xml" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    if [ -n "$pkg" ] && [ "$pkg" != "$APP_PKG" ]; then pkgs+=("$pkg"); fi
  fi
done
asset_args=()
[ -d "$BASE/src/main/assets" ] && asset_args=(-A "$BASE/src/main/assets")
extra=()
if [ ${#pkgs[@]} -gt 0 ]; then
  extra=(--extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)")
fi

rm -rf "$GEN"; mkdir -p "$GEN"
set -x
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" \
  "${res_args[@]}" "${asset_args[@]}" \
  -I "$FRAMEWORK" \
  -J "$GEN" --custom-package "$APP_PKG" "${extra[@]}" \
  -F "$OUT/resources.ap_"
