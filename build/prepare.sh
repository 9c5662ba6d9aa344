#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks the AARs that Maven resolved (their classes onto the
# main class path, or for the test libraries' AARs the test class path), builds the game database
# from its SQL, and runs Debian's aapt for the R classes of the app and of each library, and for
# the resource apk that Robolectric loads.
set -euo pipefail
target=$1
cd "$(dirname "$0")/.."
rm -rf "$target/aar-x" "$target/assets"
mkdir -p "$target/aar-x" "$target/classes" "$target/generated-sources/r" "$target/test-classes/com/android/tools"

res=()
packages=()
for aar in "$target"/aar/*.aar "$target"/aar-test/*.aar; do
    dir="$target/aar-x/$(basename "$aar" .aar)"
    classes="$target/classes"
    if [[ $aar == */aar-test/* ]]; then
        classes="$target/test-classes"
    fi
    unzip -q -o "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then
        unzip -q -o "$dir/classes.jar" -d "$classes" -x 'META-INF/*'
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done

cp -r src/main/assets "$target/assets"
mkdir -p "$target/assets/databases"
sqlite3 "$target/assets/databases/zombie_mash.db" < src/main/db/zombie_mash.sql

aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A "$target/assets" \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -J "$target/generated-sources/r" -F "$target/zombiemash.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$target/zombiemash.ap_
android_custom_package=com.ixvavex.zombiemash
PROPS
