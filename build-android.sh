#!/usr/bin/env bash
# Android packaging step of the Maven build (generate-sources):
# unpacks the AAR dependencies that copy-dependencies left in target/aar-files, puts their classes
# into target/classes, and runs Debian's aapt over the app's resources, an optional overlay laid
# over them, and the AARs' resources. aapt writes R into target/generated-sources/r and the
# resource APK that Robolectric loads into target/resources.ap_.
# Usage: build-android.sh TARGET_DIR [OVERLAY_RES_DIR]
set -euo pipefail
here=$(cd "$(dirname "$0")" && pwd)
target=$1
overlay=${2:-}
framework=/usr/share/android-framework-res/framework-res.apk

mkdir -p "$target/aar" "$target/classes" "$target/generated-sources/r"
res_args=()
[ -n "$overlay" ] && [ -d "$overlay" ] && res_args+=(-S "$overlay")
res_args+=(-S "$here/src/main/res")
packages=()
for aar in "$target"/aar-files/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$target/aar/$name"
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        unzip -qo "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -qo "$jar" -x 'META-INF/*' -d "$target/classes"
        done
        # Debian's aapt (v1) rejects the <id name="x"/> shorthand.
        find "$dir/res" -path '*/values*' -name '*.xml' -exec \
            sed -i 's/<id name="\([^"]*\)"[[:space:]]*\/>/<item type="id" name="\1"\/>/g' {} + 2>/dev/null || true
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
    fi
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done

extra=()
[ ${#packages[@]} -gt 0 ] && extra=(--extra-packages "$(IFS=:; echo "${packages[*]}")")
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$here/src/main/AndroidManifest.xml" -I "$framework" \
    "${res_args[@]}" "${extra[@]}" \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"
