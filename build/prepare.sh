#!/bin/bash
# Unpacks every AAR the build resolves into target/classes and links the app's resources with
# theirs in one aapt run, writing R.java (target/generated-sources/r) and target/resources.ap_.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
AARS=$T/aars
mkdir -p "$AARS" "$T/classes" "$T/generated-sources/r"
res_args=() asset_args=() pkgs=()
[ -d src/main/assets ] && asset_args+=(-A src/main/assets)
for aar in $(tr ':' ' ' < $T/aars.txt); do
  name=$(basename "$aar" .aar)
  dir=$AARS/$name
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d "$T/classes"
    done
    if [ -d "$dir/res" ]; then
      # Debian's aapt 1 rejects three aapt2-era forms; rewrite them with the same meaning.
      find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[^"]*")\s+format="[^"]*"#\1#g' \
        -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' {} +
      find "$dir/res" -name '*.xml' -not -path '*/values*' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
    fi
    touch "$dir/.done"
  fi
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
  [ -d "$dir/assets" ] && asset_args+=(-A "$dir/assets")
  if [ -s "$dir/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
rm -rf "$T/classes/module-info.class" "$T/classes/META-INF/versions"
pkgs+=(com.bun.miitmdid com.luck.picture.lib)
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | grep -vx com.wl.toolbox.quitphone | paste -sd:)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -S src/main/res "${res_args[@]}" "${asset_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$T/generated-sources/r" -F "$T/resources.ap_" \
  --extra-packages "$extra"
