#!/bin/bash
# Unpack the AARs Maven copied, then compile app + library resources with Debian's aapt (v1).
# usage: aapt.sh <basedir> <build dir> <app package> <framework-res.apk> <jar tool>
set -euo pipefail
BASE=$1 OUT=$2 PKG=$3 FRAMEWORK=$4 JAR=$5
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install -y android-framework-res" >&2; exit 1; }

# 1. target/aar-files/{main,test}/NAME.aar -> target/aar/{main,test}/NAME/
for scope in main test; do
  for f in "$OUT/aar-files/$scope"/*.aar; do
    [ -e "$f" ] || continue
    d="$OUT/aar/$scope/$(basename "$f" .aar)"
    rm -rf "$d"; mkdir -p "$d"
    if command -v unzip >/dev/null; then unzip -q -o "$f" -d "$d"; else (cd "$d" && "$JAR" xf "$f"); fi
  done
done

# 2. resource dirs and packages of the compile-scope AARs
res=(-S "$BASE/src/main/res")       # app resources first: the first -S wins
third=() support=() extra=()
for d in "$OUT"/aar/main/*/; do
  d=${d%/}
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  # a library with a non-empty R.txt has classes that read <its package>.R
  if [ -s "$d/R.txt" ] && [ "$pkg" != "$PKG" ]; then extra+=("$pkg"); fi
  if [ -d "$d/res" ]; then
    # third-party libraries may override the support library (Gradle's order)
    case $pkg in android.support.*|android.arch.*) support+=(-S "$d/res");; *) third+=(-S "$d/res");; esac
  fi
done
extras=$(printf '%s\n' "${extra[@]}" | sort -u | paste -sd: -)

# 3. aapt: R.java for the app and every library package + resources.ap_ for Robolectric
rm -rf "$OUT/generated-sources/r"; mkdir -p "$OUT/generated-sources/r" "$OUT/aapt"
assets=()
[ -d "$BASE/src/main/assets" ] && assets=(-A "$BASE/src/main/assets")
set -x
aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" \
  "${res[@]}" "${third[@]}" "${support[@]}" "${assets[@]}" \
  -I "$FRAMEWORK" \
  -J "$OUT/generated-sources/r" \
  --extra-packages "$extras" \
  -F "$OUT/aapt/resources.ap_"
{ set +x; } 2>/dev/null
cp "$BASE/src/main/AndroidManifest.xml" "$OUT/aapt/AndroidManifest.xml"
