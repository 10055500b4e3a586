#!/usr/bin/env bash
# Android resource step of the Maven build (see pom.xml): unpacks the AARs that
# maven-dependency-plugin copied to target/aar, puts their classes on the class path
# (target/classes) and runs Debian's aapt over the app's and the libraries' resources, writing
# R for the app and every library and the resource package that Robolectric loads.
#   bash build/aapt.sh TARGET_DIR FRAMEWORK_RES_APK
set -euo pipefail
target=$1
framework=$2
mkdir -p "$target/classes" "$target/generated-sources/r"

res=(-S src/main/res)
packages=()
for file in "$target"/aar/*.aar; do
    aar="${file%.aar}/"
    if [ ! "$aar" -nt "$file" ]; then
        rm -rf "$aar"; unzip -qo "$file" -d "$aar"
        # aapt (v1) reads an id declared as <item type="id">, not as <id>; takes no format on a
        # framework attribute; and knows an id in a layout only once it is declared (@+id)
        if [ -d "$aar"res ]; then
            find "$aar"res -name '*.xml' -path '*/values*' -exec sed -i \
                -e 's/<id name=/<item type="id" name=/g' -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
            find "$aar"res -name '*.xml' -path '*/layout*' -exec sed -i 's/"@id\//"@+id\//g' {} +
        fi
        # classes built against the old support library get the AndroidX names (build/jetify.rules)
        if [ -f "$aar"classes.jar ] && [ "$(unzip -p "$aar"classes.jar | grep -ac 'android/support/v4/\(view\|content\|app/Fragment\)\|android/support/v7/\|android/support/design/')" != 0 ]; then
            java -cp "$target/tools/*" org.pantsbuild.jarjar.Main process build/jetify.rules "$aar"classes.jar "$aar"jetified.jar
            mv "$aar"jetified.jar "$aar"classes.jar
        fi
    fi

    for jar in "$aar"classes.jar "$aar"libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$target/classes"
    done
    if [ -d "$aar"res ] && [ -n "$(ls -A "$aar"res)" ]; then
        res+=(-S "${aar}res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar"AndroidManifest.xml | head -n 1)")
    fi
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml "${res[@]}" "${assets[@]}" -I "$framework" \
    --extra-packages "$extra" -J "$target/generated-sources/r" -F "$target/resources.ap_"
