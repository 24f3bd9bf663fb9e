#!/bin/bash
# Run by Maven at generate-sources: puts the classes of the AARs in target/aar on the class path
# (target/classes) and links their resources and src/main/res with aapt into R classes for every
# package and the resource package target/app.ap_ that Robolectric reads.
set -e
cd "$(dirname "$0")/target"
mkdir -p classes r
res="-S ../src/main/res" packages=
for aar in aar/*.aar; do
    dir="${aar%.aar}"
    rm -rf "$dir" && unzip -q "$aar" -d "$dir"
    [ ! -f "$dir/classes.jar" ] || unzip -qo "$dir/classes.jar" -d classes
    [ ! -d "$dir/res" ] || res="$res -S $dir/res"
    packages="$packages:$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | cut -d'"' -f2)"
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk $res \
    --extra-packages "${packages#:}" -J r -F app.ap_
javac -nowarn -d classes $(find r -name R.java)
