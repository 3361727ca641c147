#!/bin/bash
# Makes R.java and the resource APK with Debian's aapt; unpacks the AARs' classes onto the class path.
# usage: aapt.sh <basedir> <builddir>
set -euo pipefail
B=$1; T=$2
FW=/usr/share/android-framework-res/framework-res.apk
S_ARGS=(-S "$B/src/main/res"); PKGS=()
mkdir -p "$T/classes" "$T/test-classes" "$T/generated-sources/r"
unpack() { # $1 aar, $2 class dir; sets D
  D="$T/aar/$(basename "$1" .aar)"
  rm -rf "$D"; mkdir -p "$D"; unzip -qo "$1" -d "$D"
  for j in "$D/classes.jar" "$D"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$2"; fi
  done
  rm -f "$2/META-INF/MANIFEST.MF"
}
for a in "$T"/aar-files/*.aar; do
  [ -f "$a" ] || continue
  unpack "$a" "$T/classes"
  if [ -d "$D/res" ]; then S_ARGS+=(-S "$D/res"); fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$D/AndroidManifest.xml" | head -1)
  if [ -n "$pkg" ]; then PKGS+=("$pkg"); fi
done
for a in "$T"/aar-test-files/*.aar; do
  [ -f "$a" ] || continue
  [ -f "$T/aar-files/$(basename "$a")" ] && continue
  unpack "$a" "$T/test-classes"
done
EXTRA=$(IFS=:; echo "${PKGS[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$B/src/main/AndroidManifest.xml" "${S_ARGS[@]}" \
  -I "$FW" -J "$T/generated-sources/r" -F "$T/resources.ap_" \
  ${EXTRA:+--extra-packages "$EXTRA"}
