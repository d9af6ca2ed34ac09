#!/bin/bash
# Run by Maven in generate-sources: fetches the AndroidX artifacts listed in android-deps.txt
# (c: app, t: tests), unpacks their classes into target/classes or target/test-classes, makes the
# R classes and the resource apk with Debian's aapt, and writes Robolectric's config.
set -euo pipefail
T=target FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/test-classes/com/android/tools $T/r $T/aar
{ echo '<project><modelVersion>4.0.0</modelVersion><groupId>x</groupId><artifactId>x</artifactId><version>1</version><dependencies>'
  while read -r s a; do IFS=: read -r g n v y <<< "$a"
    echo "<dependency><groupId>$g</groupId><artifactId>$n</artifactId><version>$v</version><type>$y</type><scope>$([ $s = t ] && echo test || echo compile)</scope><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>"
  done < android-deps.txt; echo '</dependencies></project>'; } > $T/aar/pom.xml
mvn -q -B -f $T/aar/pom.xml org.apache.maven.plugins:maven-dependency-plugin:3.8.1:copy-dependencies \
  -Dmdep.useSubDirectoryPerScope=true -DoutputDirectory=.
for s in compile test; do out=$T/classes; [ $s = test ] && out=$T/test-classes
  for f in $T/aar/$s/*.jar; do unzip -qo $f -d $out; done
  for f in $T/aar/$s/*.aar; do d=${f%.aar}; rm -rf $d; unzip -qo $f -d $d
    [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d $out; done
done
# API 29 framework-res has no android:lStar; aapt1 does not know the <id name="x"/> shorthand.
sed -i '/name="android:lStar"/d' $T/aar/*/core-1.*/res/values/values.xml
sed -i 's/<id name=/<item type="id" name=/' $T/aar/*/*/res/values/values.xml
res=() pkgs=()
for d in $T/aar/*/*/; do
  [ -s $d/R.txt ] || continue
  [ -d $d/res ] && res+=(-S $d/res)
  pkgs+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml))
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
  -I $FW -J $T/r -F $T/resources.ap_ --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
javac -nowarn -encoding UTF-8 -d $T/classes $(find $T/r -name R.java)
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=io.nekohasekai.sfa
P
