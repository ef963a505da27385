#!/usr/bin/env bash
# Runs Debian's aapt over the app's resources and the unpacked AARs' resources: writes every R class
# (the app's, its other R packages' and each AAR's that has an R.txt) to $3/generated-sources/r and the
# compiled resources that Robolectric loads to $3/resources.ap_.
#   $1 = src/main (AndroidManifest.xml, res/)   $2 = the unpacked AARs   $3 = the module's target dir
set -eu
main=$1 aars=$2 target=$3
gen=$target/generated-sources/r
rm -rf "$gen" && mkdir -p "$gen"
# the app's own other R packages (the code imports their R)
pkgs=com.velrovel.commom:com.ipcamer.demo:net.obmevo.library.camera
args=()
for d in "$aars"/*/; do
  [ -d "$d/res" ] && args+=(-S "$d/res")
  if [ -f "$d/R.txt" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && pkgs=$pkgs:$p
  fi
done
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$main/AndroidManifest.xml" -S "$main/res" "${args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$gen" --extra-packages "$pkgs" \
  -F "$target/resources.ap_"
