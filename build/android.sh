#!/bin/bash
# The Android steps of the Maven build (run by maven-antrun-plugin in the compile phase):
# unpack the AARs, link the resources with aapt (R classes and the resource APK Robolectric loads),
# compile the Kotlin sources (synthetic-view plugin), generate the missing ButterKnife bindings, compile the Java.
set -euo pipefail
T=target; B=$T/build; APP=com.welvivia.guoshuoapp
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p $B $T/classes
CP="$(cat $B/classpath.txt)"

# 1. AARs: classes into target/classes, resources rewritten into aapt1's form.
rm -rf $B/aar && mkdir -p $B/aar
for a in $T/aars/*.aar; do
  d=$B/aar/$(basename "$a" .aar); mkdir -p "$d"; unzip -qo "$a" -d "$d"
  case "$d" in */refresh-*) java -cp "$T/tools/jetify/*" build/Jetify.java "$d/classes.jar" "$d/jetified.jar" && mv "$d/jetified.jar" "$d/classes.jar";; esac
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $T/classes -x 'META-INF/MANIFEST.MF' 2>/dev/null || true; done
  if [ -d "$d/res" ]; then
    find "$d/res" -name '*.xml' -path '*/values*' -exec sed -i -E \
      -e 's|<id name="([^"]*)"[ ]*/>|<item type="id" name="\1"/>|g' \
      -e 's|(<attr name="android:[^"]*") format="[^"]*"|\1|g' -e 's|<attr format="[^"]*" (name="android:)|<attr \1|g' {} +
    find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i -E 's|"@id/|"@+id/|g' {} +
  fi
done

# 2. aapt: the app's R, the resource APK, then one R per library package with the app's final ids.
rm -rf $B/gen && mkdir -p $B/gen
RES=(-S src/main/res); for r in $B/aar/*/res; do [ -d "$r" ] && RES+=(-S "$r"); done
ASSETS=(); [ -d src/main/assets ] && ASSETS=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${RES[@]}" "${ASSETS[@]}" \
  -I $FW -J $B/gen --output-text-symbols $B -F $B/resources.ap_
for d in $B/aar/*; do
  [ -s "$d/R.txt" ] || continue
  pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ "$pkg" = "$APP" ] && continue
  out=$B/gen/${pkg//.//}/R.java; [ -f "$out" ] && continue; mkdir -p "$(dirname "$out")"
  awk -v pkg="$pkg" '
    FNR==NR { k=$2" "$3; if ($1=="int[]") { s=$0; sub(/^[^{]*/, "", s); v[k]=s } else v[k]=$4; next }
    { k=$2" "$3; if (!(k in v)) next; t[$2]=1
      b[$2]=b[$2] "    public static final " $1 " " $3 " = " v[k] ";\n" }
    END { print "package " pkg ";\npublic final class R {"
          for (x in t) { print "  public static final class " x " {"; printf "%s", b[x]; print "  }" }
          print "}" }' $B/R.txt "$d/R.txt" > "$out"
done

# 3. Sources in the build: everything under src/main/java except build/excluded.txt, plus stubs/java.
grep -v '^#' build/excluded.txt | sed '/^$/d' | sort > $B/excluded.sorted
find src/main/java -name '*.java' -o -name '*.kt' | sort | comm -23 - $B/excluded.sorted > $B/sources.txt
{ find stubs/java -name '*.java' 2>/dev/null; find $B/gen -name '*.java'; } >> $B/sources.txt

# 4. Kotlin (reads the Java sources it refers to).
rm -rf $B/kotlin-classes && mkdir -p $B/kotlin-classes
java -Xmx3g -cp "$T/tools/kotlin/*" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -d $B/kotlin-classes \
  -classpath "$CP:$T/classes" -no-stdlib -no-reflect -Xskip-metadata-version-check -jvm-target 1.8 -module-name guoshuoapp \
  -Xnullability-annotations=@android.annotation:ignore -Xnullability-annotations=@libcore.util:ignore -language-version 1.6 \
  -Xplugin=$T/tools/kotlin/kotlin-android-extensions.jar -P plugin:org.jetbrains.kotlin.android:package=$APP \
  -P "plugin:org.jetbrains.kotlin.android:variant=main;$PWD/src/main/res" -nowarn @$B/sources.txt
cp -r $B/kotlin-classes/. $T/classes/

# 5. ButterKnife bindings for the Java classes that use it and have no committed _ViewBinding.
rm -rf $B/butterknife && mkdir -p $B/butterknife/src $B/butterknife/classes
grep '\.java$' $B/sources.txt | grep -v '_ViewBinding\.java$' | while read -r f; do
  grep -qE '@(BindView|BindViews|OnClick)\b' "$f" && [ ! -f "${f%.java}_ViewBinding.java" ] && echo "$f"; done > $B/butterknife.txt || true
JAVAC_OPENS=(); for p in code comp file main model parser processing tree util; do JAVAC_OPENS+=(-J--add-opens=jdk.compiler/com.sun.tools.javac.$p=ALL-UNNAMED); done
grep '\.java$' $B/sources.txt > $B/java-sources.txt
if [ -s $B/butterknife.txt ]; then
  javac "${JAVAC_OPENS[@]}" -proc:only -processorpath "$(echo $T/tools/butterknife/*.jar | tr " " :)" -processor butterknife.compiler.ButterKnifeProcessor \
    -encoding UTF-8 -source 8 -target 8 -nowarn -Xlint:none -Xmaxerrs 10000 -cp "$CP:$T/classes" -s $B/butterknife/src -d $B/butterknife/classes \
    -sourcepath "src/main/java:stubs/java:$B/gen" -implicit:none @$B/butterknife.txt
  find $B/butterknife/src -name '*.java' >> $B/java-sources.txt
fi

# 6. Java.
javac -proc:none -encoding UTF-8 -source 8 -target 8 -nowarn -Xlint:none -Xmaxerrs 10000 -cp "$CP:$T/classes" -d $T/classes @$B/java-sources.txt
