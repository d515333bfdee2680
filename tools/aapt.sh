#!/usr/bin/env bash
# Builds R.java for the app and its libraries, and the resource APK that Robolectric reads.
# Usage: aapt.sh <basedir> <builddir> <app-package> <framework-res.apk>
set -euo pipefail
BASE=$1; OUT=$2; PKG=$3; FW=$4
AARS=$OUT/aars; GEN=$OUT/generated-sources/r; CLASSES=$OUT/classes
mkdir -p "$AARS" "$CLASSES"
for f in "$OUT"/aar-files/*.aar; do
  [ -e "$f" ] || continue
  n=$(basename "$f" .aar); d="$AARS/$n"
  if [ ! -d "$d" ] || [ "$f" -nt "$d" ]; then
    rm -rf "$d"; mkdir -p "$d"; (cd "$d" && jar xf "$f")
    for j in "$d"/classes.jar "$d"/libs/*.jar; do     # keep META-INF/*.kotlin_module
      [ -f "$j" ] && (cd "$CLASSES" && jar xf "$j" && rm -f META-INF/MANIFEST.MF)
    done
    for v in "$d"/res/values*/*.xml; do               # aapt v1 fix-ups
      [ -f "$v" ] || continue
      perl -0pi -e 's{<id\s+name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
                    s{<attr((?:\s+[a-z]+="[^"]*")*?\s+name="android:[^"]+"(?:\s+[a-z]+="[^"]*")*?)\s*(/?)>}{my ($a,$e)=($1,$2); $a=~s/\s+format="[^"]*"//; "<attr$a$e>"}ge' "$v"
    done
    for v in "$d"/res/layout*/*.xml "$d"/res/xml*/*.xml; do
      [ -f "$v" ] && perl -pi -e 's{="\@id/}{="\@+id/}g' "$v"
    done
    touch "$d"
  fi
done
SKIP_PKGS=" de.dratevia.mathjax.android "             # R committed as source
rm -rf "$GEN"; mkdir -p "$GEN" "$OUT/test-classes/com/android/tools"
res_args=(-S "$BASE/src/main/res"); extra=(com.privetix.common com.privetix.video com.privetix.lgwvideo com.privetix.tencentlive com.lg.dengpan.videolibrary)
for d in "$AARS"/*/; do
  d=${d%/}; [ -f "$d/AndroidManifest.xml" ] || continue
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] || continue
  case "$SKIP_PKGS" in *" $p "*) continue;; esac
  [ "$p" = "$PKG" ] && continue
  extra+=("$p"); [ -d "$d/res" ] && res_args+=(-S "$d/res")
done
extra_csv=$(printf '%s\n' "${extra[@]}" | sort -u | paste -sd: -)
rm -rf "$OUT/assets"; mkdir -p "$OUT/assets"                 # app assets plus the question-bank db
[ -d "$BASE/src/main/assets" ] && cp -R "$BASE/src/main/assets/." "$OUT/assets/"
python3 "$BASE/tools/make-db.py" "$OUT/assets/kaoyan_3.db"
# MathJax 2 for de.dratevia.mathjax.android.MathJaxView (assets/mathjax): from the npm registry, kept untracked in
# $OUT/mathjax-<version> (input jax, the four output jax with their TeX fonts only); without it formulas show as source.
MJ=2.7.9; MJDIR="$OUT/mathjax-$MJ"
if [ ! -f "$MJDIR/MathJax.js" ]; then
  rm -rf "$MJDIR" "$OUT/mathjax-npm"; mkdir -p "$OUT/mathjax-npm"
  if (cd "$OUT/mathjax-npm" && npm pack --silent "mathjax@$MJ" >/dev/null 2>&1 && tar xzf "mathjax-$MJ.tgz"); then
    P="$OUT/mathjax-npm/package"; mkdir -p "$MJDIR/jax/output" "$MJDIR/fonts/HTML-CSS/TeX"
    cp -R "$P/MathJax.js" "$P/extensions" "$MJDIR/"
    cp -R "$P/jax/input" "$P/jax/element" "$MJDIR/jax/"
    for o in CommonHTML SVG HTML-CSS NativeMML; do
      cp -R "$P/jax/output/$o" "$MJDIR/jax/output/"
      [ -d "$MJDIR/jax/output/$o/fonts" ] && find "$MJDIR/jax/output/$o/fonts" -mindepth 1 -maxdepth 1 ! -name TeX -exec rm -rf {} +
    done
    cp -R "$P/fonts/HTML-CSS/TeX/woff" "$MJDIR/fonts/HTML-CSS/TeX/"
  else
    echo "aapt.sh: MathJax $MJ not fetched from the npm registry; formulas will show as their source" >&2
  fi
  rm -rf "$OUT/mathjax-npm"
fi
[ -f "$MJDIR/MathJax.js" ] && cp -R "$MJDIR" "$OUT/assets/mathjax"
assets=(-A "$OUT/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$BASE/src/main/AndroidManifest.xml" -I "$FW" \
  "${res_args[@]}" "${assets[@]}" --extra-packages "$extra_csv" -J "$GEN" -F "$OUT/resources.ap_"
cat > "$OUT/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$OUT/resources.ap_
android_custom_package=$PKG
PROPS
