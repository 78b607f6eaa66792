#!/bin/bash
# Runs in Maven's generate-sources phase, after the support library AARs were copied to
# target/aars: puts each AAR's classes on the class path (target/classes) and compiles the app's
# resources with every AAR's into target/resume-builder.ap_, with the R classes in
# target/generated-sources/r (the app's in package com).
set -e
cd "$(dirname "$0")"
root=$(pwd)
t=target
rm -rf $t/aar $t/generated-sources/r
mkdir -p $t/aar $t/classes $t/generated-sources/r
res=()
pkgs=()
for aar in $t/aars/*.aar; do
    d=$t/aar/$(basename "$aar" .aar)
    mkdir -p "$d"
    (cd "$d" && jar xf "$root/$aar")
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$jar" ] && (cd $t/classes && jar xf "$root/$jar")
    done
    [ -d "$d/res" ] && res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk \
    -F $t/resume-builder.ap_ -J $t/generated-sources/r \
    --custom-package com --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
