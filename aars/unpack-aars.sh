#!/usr/bin/env bash
# Unpacks each AAR in $1/aar into $1/aar/<name>/ and merges their classes (classes.jar and libs/*.jar)
# into $1/aar-classes.jar, the one jar the app module takes them from.
set -eu
target=$1
cd "$target/aar"
rm -rf ../aar-merged && mkdir ../aar-merged
for aar in *.aar; do
  name=${aar%.aar}
  rm -rf "$name" && mkdir "$name"
  (cd "$name" && jar xf "../$aar")
  for j in "$name"/classes.jar "$name"/libs/*.jar; do
    [ -f "$j" ] && (cd ../aar-merged && jar xf "../aar/$j")
  done
done
rm -rf ../aar-merged/META-INF
jar cf ../aar-classes.jar -C ../aar-merged .
