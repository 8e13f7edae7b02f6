#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, generate-sources). Args: BASEDIR BUILDDIR APP_PACKAGE [EXTRA_R_PKGS a:b]
set -euo pipefail
base=$1; build=$2; app_pkg=$3; app_extra=${4:-}
framework=/usr/share/android-framework-res/framework-res.apk
manifest=$base/src/main/AndroidManifest.xml
exploded=$build/aar-exploded; flat=$build/aar-flat; rtxt=$build/aar-rtxt
gen=$build/generated-sources/r; newgen=$build/r-new; lst=$build/aar-classes.lst
rm -rf "$newgen" "$rtxt"; mkdir -p "$exploded" "$flat" "$rtxt" "$newgen" "$gen" "$build/classes" "$build/test-classes"
# the AAR set may have changed: remove the class files the last run unzipped
if [ -f "$lst" ]; then (cd "$build" && xargs -r -d '\n' rm -f < "$lst"); fi; : > "$lst"
explode() { if [ ! -d "$2" ] || [ "$1" -nt "$2" ]; then rm -rf "$2"; unzip -qo "$1" -d "$2"; touch "$2"; fi; }  # once per AAR file
unzip_classes() { # exploded-dir classes|test-classes
  local j
  for j in "$1"/classes.jar "$1"/libs/*.jar; do
    [ -f "$j" ] || continue
    unzip -qo "$j" -d "$build/$2"; unzip -Z1 "$j" | grep -v '/$' | sed "s|^|$2/|" >> "$lst"
  done
  rm -f "$build/$2/META-INF/MANIFEST.MF"
}
overlays=(); assets=(); full_r=()
[ -n "$app_extra" ] && IFS=: read -r -a full_r <<< "$app_extra"
for aar in "$build"/aar/*.aar; do
  [ -f "$aar" ] || continue
  name=$(basename "$aar" .aar); d=$exploded/$name
  explode "$aar" "$d"; unzip_classes "$d" classes
  if [ -d "$d/res" ]; then
    [ -f "$flat/$name.zip" ] || aapt2 compile --dir "$d/res" -o "$flat/$name.zip"
    overlays+=(-R "$flat/$name.zip")
  fi
  [ -d "$d/assets" ] && assets+=(-A "$d/assets")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
  if [ -z "$p" ] || [ "$p" = "$app_pkg" ]; then continue; fi
  if [ -f "$d/R.txt" ]; then cat "$d/R.txt" >> "$rtxt/$p.txt"
  elif [ -d "$d/res" ]; then full_r+=("$p"); fi          # no R.txt: full R for it
done
for aar in "$build"/test-aar/*.aar; do
  [ -f "$aar" ] || continue
  d=$exploded/test-$(basename "$aar" .aar); explode "$aar" "$d"; unzip_classes "$d" test-classes
done
rm -rf "$build/aar" "$build/test-aar"   # copy-dependencies never deletes stale copies
rm -f "$flat/app.zip"
if [ -d "$base/src/main/res" ]; then    # the app's res is the last overlay: it wins
  aapt2 compile --dir "$base/src/main/res" -o "$flat/app.zip"; overlays+=(-R "$flat/app.zip")
fi
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets" "${assets[@]}")
link_args=("${assets[@]}")
[ ${#full_r[@]} -gt 0 ] && link_args+=(--extra-packages "$(IFS=:; echo "${full_r[*]}")")
aapt2 link -o "$build/resources.ap_" -I "$framework" --manifest "$manifest" --auto-add-overlay \
  "${overlays[@]}" "${link_args[@]}" --java "$newgen" --output-text-symbols "$build/R.txt"
for f in "$rtxt"/*.txt; do       # one R per AAR package: its R.txt symbols, the app's ids
  [ -s "$f" ] || continue
  p=$(basename "$f" .txt); out=$newgen/${p//.//}/R.java
  [ -f "$out" ] && continue
  mkdir -p "$(dirname "$out")"
  sort -u "$f" | awk -v pkg="$p" '
    FNR == NR { k = $2 " " $3; v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); val[k] = v; arr[k] = ($1 == "int[]"); next }
    { k = $2 " " $3; if (!(k in val)) { missing++; next }
      if (!($2 in body)) types[++n] = $2
      body[$2] = body[$2] "    public static final int" (arr[k] ? "[] " : " ") $3 " = " val[k] ";\n" }
    END { printf "package %s;\n\npublic final class R {\n  private R() {}\n", pkg
      for (i = 1; i <= n; i++) printf "  public static final class %s {\n    private %s() {}\n%s  }\n", types[i], types[i], body[types[i]]
      print "}"
      if (missing) printf "android-res: %s: %d R.txt symbols not in the app (left out)\n", pkg, missing > "/dev/stderr" }' \
    "$build/R.txt" - > "$out"
done
# copy only changed R.java files, so that an unchanged build compiles nothing
(cd "$newgen" && find . -name '*.java') | while read -r f; do
  cmp -s "$newgen/$f" "$gen/$f" || { mkdir -p "$(dirname "$gen/$f")"; cp "$newgen/$f" "$gen/$f"; }
done
(cd "$gen" && find . -name '*.java') | while read -r f; do [ -f "$newgen/$f" ] || rm -f "$gen/$f"; done
find "$gen" -mindepth 1 -type d -empty -delete
# the stand-in for the OAID SDK's native library that MyApplication loads (stubs/native)
mkdir -p "$build/native"; gcc -shared -fPIC -o "$build/native/libmsaoaidsec.so" "$base/stubs/native/msaoaidsec.c"
cfg=$build/test-classes/com/android/tools; mkdir -p "$cfg"
{ echo "android_resource_apk=$build/resources.ap_"; echo "android_merged_manifest=$manifest"
  [ -d "$base/src/main/assets" ] && echo "android_merged_assets=$base/src/main/assets"
  echo "android_custom_package=$app_pkg"; } > "$cfg/test_config.properties"
echo "android-res: $((${#overlays[@]} / 2)) res inputs, $(find "$gen" -name R.java | wc -l) R classes, $(wc -l < "$lst") AAR class files"
