#!/bin/bash
# Unpacks the AAR libraries into the build, makes R with Debian's aapt and the AIDL interfaces with aidl.
set -e
AAPT=${1:-aapt}; FRAMEWORK=${2:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=${MANIFEST:-src/main/AndroidManifest.xml}; APPRES=${APPRES:-src/main/res}
cd "$(dirname "$0")/.."
T=$PWD/target; mkdir -p $T/classes $T/generated-sources/r $T/generated-sources/aidl $T/aar-x
RES=(); PKGS=com.rd.label
for aar in $T/aar/*.aar; do
  d=$T/aar-x/$(basename "$aar" .aar); mkdir -p "$d"
  (cd "$d" && jar xf "$aar")
  [ -f "$d/classes.jar" ] && (cd $T/classes && jar xf "$d/classes.jar")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    RES+=(-S "$d/res")
    PKGS="$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
  fi
done
rm -rf $T/classes/META-INF
(cd $T/test-aar && jar xf monitor-1.8.0.aar classes.jar)
"$AAPT" package -f -m --auto-add-overlay --extra-packages "$PKGS" -M "$MANIFEST" -S "$APPRES" "${RES[@]}" \
  -I "$FRAMEWORK" -J $T/generated-sources/r -F $T/resources.ap_
for f in $(find src/main/aidl -name '*.aidl'); do aidl -Isrc/main/aidl -o$T/generated-sources/aidl "$f"; done
