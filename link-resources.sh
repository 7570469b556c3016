#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AARs that Maven copied to target/aar,
# puts their classes into target/classes, and links their resources and the app's with Debian's
# aapt2 into target/resources.ap_ (read by Robolectric) and the R classes.
set -euo pipefail
cd "$(dirname "$0")"
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar-x" "$T/res-zips" "$T/generated-sources/r"
mkdir -p "$T/aar-x" "$T/res-zips" "$T/classes" "$T/generated-sources/r"
links=()
packages=()
for aar in "$T"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$T/aar-x/$name"
  unzip -qo "$aar" -d "$dir"
  if [ -f "$dir/classes.jar" ]; then
    unzip -qo "$dir/classes.jar" -d "$T/classes" -x 'META-INF/*'
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    aapt2 compile --dir "$dir/res" -o "$T/res-zips/$name.zip"
    links+=(-R "$T/res-zips/$name.zip")
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    # androidx.cardview's R is part of the sources; stable-ids.txt pins the ids it names.
    if [ "$package" != androidx.cardview ]; then
      packages+=("$package")
    fi
  fi
done
aapt2 compile --dir src/main/res -o "$T/res-zips/app.zip"
aapt2 link -o "$T/resources.ap_" -I "$FRAMEWORK" --manifest src/main/AndroidManifest.xml \
  --auto-add-overlay "${links[@]}" -R "$T/res-zips/app.zip" --java "$T/generated-sources/r" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" --stable-ids stable-ids.txt
