#!/usr/bin/env bash
# Run by exec-maven-plugin in generate-sources (cwd = project dir), after maven-dependency-plugin has copied every
# *.aar dependency to target/aar/<scope>/, kotlin-android-extensions + kotlin-compiler to target/kae/ and
# greendao-generator + freemarker to target/gen/.
#  1. classes.jar (+ libs/*.jar) of each AAR -> target/classes (always on the compile/test classpath)
#  2. aapt v1: R.java for the app, com.ixvovex.model and every library package, and the resources apk
#  3. com/android/tools/test_config.properties so Robolectric finds manifest, resources apk and assets
#  4. un-shade kotlin-android-extensions (org.jetbrains.kotlin.com.intellij -> com.intellij)
#  5. greenDAO: entities and DAOs from src/main/greendao/Gen.java
#  6. the search stand-in's TLS key (target/standin.p12) and a trust store holding its certificate
set -euo pipefail
T=$PWD/target
rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r" "$T/classes" "$T/test-classes/com/android/tools"
pkgs=(com.ixvovex.model) res=()
for a in "$T"/aar/*/*.aar; do                       # target/aar/<scope>/<artifact>-<version>.aar
  d=${a%.aar}/; rm -rf "$d"; unzip -qo "$a" -d "$d"
  out=$T/classes; if [[ $a == "$T"/aar/test/* ]]; then out=$T/test-classes; fi  # test: Robolectric's androidx.test AARs
  for j in "$d"classes.jar "$d"libs/*.jar; do
    if [[ -f $j ]]; then unzip -qo "$j" -d "$out"; fi
  done
  if [[ $out == "$T/classes" && -d ${d}res ]]; then
    res+=(-S "${d}res")
    pkgs+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "${d}AndroidManifest.xml"))
  fi
done
# aapt2-only syntax in newer AARs: <id name=".."/> and android: attrs re-declared with a format
sed -i -E -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
  -e 's#<attr (format="[^"]*" )?name="(android:[^"]*)"( format="[^"]*")?#<attr name="\2"#g' "$T"/aar/*/*/res/values*/*.xml
# aapt v1 also rejects forward @id/ references in library layouts (pictureselector); @+id/ is equivalent
sed -i -e 's#"@id/#"@+id/#g' "$T"/aar/*/*/res/layout*/*.xml
rm -rf "$T/classes/META-INF" "$T/test-classes/META-INF"   # AAR jars' MANIFEST.MF / *.kotlin_module
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$T/resources.ap_
android_custom_package=com.ixvovex.best
P
cat > "$T/kae/Unshade.java" <<'J'
import java.io.*; import java.util.zip.*;
import org.jetbrains.org.objectweb.asm.*; import org.jetbrains.org.objectweb.asm.commons.*;
public class Unshade { public static void main(String[] a) throws Exception {
  Remapper r = new Remapper() { public String map(String n) { return n.startsWith("org/jetbrains/kotlin/com/intellij/") ? n.substring(21) : n; } };
  try (ZipInputStream in = new ZipInputStream(new FileInputStream(a[0])); ZipOutputStream out = new ZipOutputStream(new FileOutputStream(a[1]))) {
    for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
      byte[] b = in.readAllBytes();
      if (e.getName().endsWith(".class")) { ClassWriter w = new ClassWriter(0); new ClassReader(b).accept(new ClassRemapper(w, r), 0); b = w.toByteArray(); }
      out.putNextEntry(new ZipEntry(e.getName())); out.write(b);
    }
  }
}}
J
[[ -f $T/kae/android-extensions-compiler.jar ]] ||
java -cp "$T/kae/kotlin-compiler.jar" "$T/kae/Unshade.java" "$T/kae/kotlin-android-extensions.jar" "$T/kae/android-extensions-compiler.jar"
G=$T/generated-sources/greendao
if [[ ! -d $G || src/main/greendao/Gen.java -nt $G ]]; then
  rm -rf "$G"; mkdir -p "$G"
  java -cp "$T/gen/greendao-generator.jar:$T/gen/freemarker.jar" src/main/greendao/Gen.java "$G"
fi
if [[ ! -f $T/standin-trust.p12 ]]; then
  keytool -genkeypair -alias standin -keyalg RSA -keysize 2048 -validity 3650 -dname CN=api.zhetaoke.com \
    -ext SAN=dns:api.zhetaoke.com -keystore "$T/standin.p12" -storetype PKCS12 -storepass standin
  keytool -exportcert -alias standin -keystore "$T/standin.p12" -storepass standin -file "$T/standin.cer"
  keytool -importcert -noprompt -alias standin -file "$T/standin.cer" -keystore "$T/standin-trust.p12" \
    -storetype PKCS12 -storepass standin
fi
