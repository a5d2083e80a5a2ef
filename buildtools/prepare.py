#!/usr/bin/env python3
"""Android steps of the Maven build (run by exec-maven-plugin in generate-sources).

1. Each AAR in target/aars: classes.jar and libs/*.jar unzipped into target/classes.
2. Each AAR's res/ copied to target/aar-res/<aar>, rewritten where Debian's aapt (API 29) can't read it.
3. aapt packages src/main/res, the AARs' res and assets and src/main/assets into target/resources.ap_ and writes
   cn.valvodor.milebex.R; every other R package (AARs' and those the code names) gets an R whose inner
   classes extend the app R's.
4. src/main/java, less the patterns in left-out.txt, is copied to target/src-main (the compiled tree).
5. Robolectric's test_config.properties.
"""
import glob, hashlib, os, re, shutil, subprocess, sys, zipfile
import xml.etree.ElementTree as ET

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, "target")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PKG = "cn.valvodor.milebex"
# R packages that the code names besides the app's and the AARs'
EXTRA_R = ["com.valvodor.milebex", "com.valvodor.device", "com.valvodor.user", "com.valvodor.common",
           "com.valvodor.basecomponent", "com.tuya.ota", "com.tuya.sdk.log", "com.tuya.sdk.scene",
           "com.tuya.smart.bleota", "com.tuya.smart.uispecs", "com.qihoo.sweeper_map", "com.q360.fastconnect"]
ANDROID_NS = "http://schemas.android.com/apk/res/android"


def log(*a):
    print("[prepare]", *a, flush=True)


# support-library names that some served AARs still use (their Android builds run Jetifier) -> AndroidX
JETIFY = [
    ("android/support/annotation/", "androidx/annotation/"),
    ("android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"),
    ("android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"),
    ("android/support/v4/app/ActivityCompat", "androidx/core/app/ActivityCompat"),
    ("android/support/v4/app/ActivityOptionsCompat", "androidx/core/app/ActivityOptionsCompat"),
    ("android/support/v4/app/Fragment", "androidx/fragment/app/Fragment"),
    ("android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat"),
    ("android/support/v4/view/animation/", "androidx/interpolator/view/animation/"),
    ("android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"),
    ("android/support/v4/view/", "androidx/core/view/"),
    ("android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView"),
    ("android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"),
]


def jetify(data):
    """Rewrites the class file's constant-pool strings that name JETIFY's support classes."""
    if b"android/support/" not in data:
        return data
    out = bytearray(data[:10])
    count = int.from_bytes(data[8:10], "big")
    i, idx = 10, 1
    sizes = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}
    while idx < count:
        tag = data[i]
        if tag == 1:
            n = int.from_bytes(data[i + 1:i + 3], "big")
            text = data[i + 3:i + 3 + n]
            if b"android/support/" in text:
                t = text.decode("utf-8", "surrogatepass")
                for a, b in JETIFY:
                    t = t.replace(a, b)
                text = t.encode("utf-8", "surrogatepass")
            out += bytes([1]) + len(text).to_bytes(2, "big") + text
            i += 3 + n
        else:
            size = sizes[tag]
            out += data[i:i + 1 + size]
            i += 1 + size
        idx += 2 if tag in (5, 6) else 1
    return bytes(out) + data[i:]


def framework_attrs():
    cache = os.path.join(T, "framework-attrs.txt")
    if not os.path.exists(cache):
        out = subprocess.run(["aapt", "d", "resources", FRAMEWORK], capture_output=True, text=True).stdout
        names = sorted(set(re.findall(r"android:attr/([A-Za-z_0-9]+)", out)))
        open(cache, "w").write("\n".join(names))
    return set(open(cache).read().split())


def unpack_aars():
    aars = sorted(glob.glob(os.path.join(T, "aars", "*.aar")))
    classes = os.path.join(T, "classes")
    os.makedirs(classes, exist_ok=True)
    res_dirs, pkgs = [], []
    known = framework_attrs()
    for aar in aars:
        name = os.path.basename(aar)[:-4]
        stamp = os.path.join(T, "aar-stamps", name)
        res_out = os.path.join(T, "aar-res", name)
        with zipfile.ZipFile(aar) as z:
            names = z.namelist()
            if "AndroidManifest.xml" in names:
                m = re.search(rb'package="([^"]+)"', z.read("AndroidManifest.xml"))
                if m:
                    pkgs.append(m.group(1).decode())
            if not os.path.exists(stamp):
                for jar in [n for n in names if n == "classes.jar" or (n.startswith("libs/") and n.endswith(".jar"))]:
                    with z.open(jar) as jf, zipfile.ZipFile(jf) as jz:
                        for e in jz.namelist():
                            if e.endswith(".class") and not e.startswith("META-INF/"):
                                dest = os.path.join(classes, e)
                                os.makedirs(os.path.dirname(dest), exist_ok=True)
                                open(dest, "wb").write(jetify(jz.read(e)))
                            elif e.endswith(".kotlin_module"):
                                jz.extract(e, classes)
                for n in names:
                    if n.startswith("assets/") and not n.endswith("/"):
                        z.extract(n, os.path.join(T, "aar-assets"))
                shutil.rmtree(res_out, ignore_errors=True)
                res_names = [n for n in names if n.startswith("res/") and not n.endswith("/")]
                for n in res_names:
                    z.extract(n, os.path.join(T, "aar-tmp", name))
                if res_names:
                    rewrite_res(os.path.join(T, "aar-tmp", name, "res"), res_out, known)
                    shutil.rmtree(os.path.join(T, "aar-tmp", name), ignore_errors=True)
                os.makedirs(os.path.dirname(stamp), exist_ok=True)
                open(stamp, "w").close()
        if os.path.isdir(res_out):
            res_dirs.append(res_out)
    return res_dirs, pkgs


def qualifier_api(folder):
    m = re.search(r"-v(\d+)$", folder)
    return int(m.group(1)) if m else 0


def rewrite_res(src, dst, known):
    """Copies res/ so that aapt of API 29 reads it."""
    macros = {}
    for f in glob.glob(os.path.join(src, "values*", "*.xml")):
        for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', open(f, encoding="utf-8").read()):
            macros[m.group(1)] = m.group(2).strip()
    for folder in sorted(os.listdir(src)):
        if qualifier_api(folder) >= 30:
            continue
        os.makedirs(os.path.join(dst, folder), exist_ok=True)
        for fn in os.listdir(os.path.join(src, folder)):
            s, d = os.path.join(src, folder, fn), os.path.join(dst, folder, fn)
            if not fn.endswith(".xml"):
                shutil.copyfile(s, d)
                continue
            text = open(s, encoding="utf-8").read()
            text = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: macros.get(m.group(1), m.group(0)), text)
            text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text)
            if folder.startswith("values"):
                text = rewrite_values(text, known)
            else:
                text = rewrite_xml(text, known)
            open(d, "w", encoding="utf-8").write(text)


def unknown_android(name, known):
    return name not in known


def rewrite_values(text, known):
    text = re.sub(r"<!--.*?-->", "", text, flags=re.S)
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
    # N% dimens -> fractions
    text = re.sub(r'<dimen name="([^"]+)">(-?[0-9.]+%)</dimen>', r'<item name="\1" type="fraction">\2</item>', text)
    added = set()

    def styleable(m):
        body = m.group(2)
        seen, out = set(), []
        for a in re.finditer(r'<attr\b[^>]*?(?:/>|>.*?</attr>)', body, re.S):
            t = a.group(0)
            n = re.search(r'name="([^"]+)"', t).group(1)
            if n in seen:
                continue
            seen.add(n)
            if n.startswith("android:"):
                short = n[8:]
                if unknown_android(short, known):
                    added.add("android_" + short)
                    t = '<attr name="android_%s"/>' % short
                else:
                    t = re.sub(r'\s+format="[^"]*"', "", t)
            out.append(t)
        return m.group(1) + "\n".join(out) + "</declare-styleable>"

    text = re.sub(r'(<declare-styleable[^>]*[^/>]>)(.*?)</declare-styleable>', styleable, text, flags=re.S)
    # style items naming android: attrs unknown to API 29
    text = re.sub(r'\s*<item name="android:([A-Za-z_0-9]+)"[^>]*>.*?</item>',
                  lambda m: "" if unknown_android(m.group(1), known) else m.group(0), text, flags=re.S)
    text = re.sub(r'\s*<item name="android:([A-Za-z_0-9]+)"[^>]*/>',
                  lambda m: "" if unknown_android(m.group(1), known) else m.group(0), text)
    if added:
        text = text.replace("</resources>", "".join('<attr name="%s" format="reference|color|float|dimension|integer|string|boolean"/>' % a
                                                    for a in sorted(added)) + "</resources>", 1)
    return text


def rewrite_xml(text, known):
    text = re.sub(r'\s+android:([A-Za-z_0-9]+)="[^"]*"',
                  lambda m: "" if unknown_android(m.group(1), known) else m.group(0), text)
    # @id/x used before its @+id/x
    defined = set()
    def fix(m):
        kind, n = m.group(1), m.group(2)
        if kind == "@+id/":
            defined.add(n)
            return m.group(0)
        if n not in defined:
            defined.add(n)
            return "@+id/" + n
        return m.group(0)
    return re.sub(r'(@\+id/|@id/)([A-Za-z0-9_]+)', fix, text)


def run_aapt(res_dirs):
    gen = os.path.join(T, "generated-sources", "r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", os.path.join(ROOT, "src/main/AndroidManifest.xml"), "-I", FRAMEWORK]
    if os.path.isdir(os.path.join(ROOT, "src/main/res")):
        cmd += ["-S", os.path.join(ROOT, "src/main/res")]
    for d in res_dirs:
        cmd += ["-S", d]
    # assets: the AARs' (e.g. ThreeTenABP's time-zone data) with the app's over them
    assets = os.path.join(T, "assets")
    shutil.rmtree(assets, ignore_errors=True)
    if os.path.isdir(os.path.join(T, "aar-assets", "assets")):
        shutil.copytree(os.path.join(T, "aar-assets", "assets"), assets)
    if os.path.isdir(os.path.join(ROOT, "src/main/assets")):
        shutil.copytree(os.path.join(ROOT, "src/main/assets"), assets, dirs_exist_ok=True)
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    cmd += ["-J", gen, "-F", os.path.join(T, "resources.ap_")]
    p = subprocess.run(cmd, capture_output=True, text=True)
    if p.returncode != 0:
        sys.stderr.write(p.stderr[-20000:])
        sys.exit("aapt failed")
    return gen


def write_r(gen, pkgs):
    app_r = os.path.join(gen, *APP_PKG.split("."), "R.java")
    text = open(app_r, encoding="utf-8").read()
    text = text.replace("public static final class ", "public static class ")
    open(app_r, "w", encoding="utf-8").write(text)
    inner = re.findall(r"public static class (\w+) \{", text)
    for pkg in sorted(set(pkgs + EXTRA_R) - {APP_PKG}):
        d = os.path.join(gen, *pkg.split("."))
        os.makedirs(d, exist_ok=True)
        body = "".join("    public static final class %s extends %s.R.%s {}\n" % (c, APP_PKG, c) for c in inner)
        open(os.path.join(d, "R.java"), "w").write("package %s;\n\n/** R of %s: the app's resources (generated). */\npublic final class R {\n%s}\n" % (pkg, pkg, body))


def left_out():
    pats = []
    f = os.path.join(ROOT, "left-out.txt")
    if os.path.exists(f):
        for line in open(f, encoding="utf-8"):
            line = line.strip()
            if line and not line.startswith("#"):
                pats.append(line.split()[0])
    return pats


def copy_tree(src, dst, pats):
    dirs = tuple(p for p in pats if p.endswith("/"))
    files = set(p for p in pats if not p.endswith("/"))
    want = set()
    for base, _, fns in os.walk(src):
        for fn in fns:
            rel = os.path.relpath(os.path.join(base, fn), src)
            if rel in files or rel.startswith(dirs):
                continue
            want.add(rel)
            s, d = os.path.join(src, rel), os.path.join(dst, rel)
            if not os.path.exists(d) or os.path.getmtime(d) < os.path.getmtime(s) or os.path.getsize(d) != os.path.getsize(s):
                os.makedirs(os.path.dirname(d), exist_ok=True)
                shutil.copy2(s, d)
    for base, _, fns in os.walk(dst):
        for fn in fns:
            p = os.path.join(base, fn)
            if os.path.relpath(p, dst) not in want:
                os.remove(p)
    return len(want)


def copy_sources():
    """src/main/java less left-out.txt -> target/src-main; stubs/ less its "stubs/..." lines -> target/stubs."""
    pats = left_out()
    n = copy_tree(os.path.join(ROOT, "src/main/java"), os.path.join(T, "src-main"), [p for p in pats if not p.startswith("stubs/")])
    m = copy_tree(os.path.join(ROOT, "stubs"), os.path.join(T, "stubs"), [p[6:] for p in pats if p.startswith("stubs/")])
    log("sources:", n, "files and", m, "stubs compiled,", len(pats), "left out")


ROUTE_GROUP = """package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import java.util.Map;

/** Routes of group "%(group)s", generated by buildtools/prepare.py from the @Route annotations. */
public class ARouter$$Group$$%(group)s implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
%(puts)s  }

  private static RouteMeta meta(Class<?> destination, String path) {
    RouteType type = android.app.Activity.class.isAssignableFrom(destination) ? RouteType.ACTIVITY
        : com.alibaba.android.arouter.facade.template.IProvider.class.isAssignableFrom(destination) ? RouteType.PROVIDER
        : android.app.Service.class.isAssignableFrom(destination) ? RouteType.SERVICE
        : androidx.fragment.app.Fragment.class.isAssignableFrom(destination) ? RouteType.FRAGMENT
        : RouteType.UNKNOWN;
    return RouteMeta.build(type, destination, path, "%(group)s", null, -1, Integer.MIN_VALUE);
  }
}
"""

ROUTE_ROOT = """package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;
import java.util.Map;

/** The app's route groups, generated by buildtools/prepare.py from the @Route annotations. */
public class ARouter$$Root$$milebex implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
%(puts)s  }
}
"""


def write_routes(gen):
    """The route tables that ARouter's annotation processor would write, from each @Route(path = ...)."""
    src = os.path.join(T, "src-main")
    consts = {}
    # "name" for RoutePath's own constants, "Object.name" for those of its nested objects and of CommonRoute
    for rel, prefix in (("com/valvodor/connector/route/RoutePath.kt", ""), ("com/valvodor/common/route/CommonRoute.kt", "CommonRoute.")):
        rp = os.path.join(src, rel)
        if not os.path.exists(rp):
            continue
        obj = None
        for line in open(rp, encoding="utf-8"):
            o = re.match(r"    object (\w+)", line)
            obj = o.group(1) if o else (None if line.startswith("    }") else obj)
            c = re.search(r'const val (\w+)\s*=\s*"([^"]*)"', line)
            if c:
                consts[prefix + (obj + "." if obj else "") + c.group(1)] = c.group(2)
    groups = {}
    for base, _, fns in os.walk(src):
        for fn in fns:
            if not fn.endswith((".kt", ".java")):
                continue
            text = open(os.path.join(base, fn), encoding="utf-8").read()
            if "@Route(" not in text:
                continue
            pkg = re.search(r"^\s*package\s+([\w.]+)", text, re.M).group(1)
            for m in re.finditer(r'@Route\(\s*path\s*=\s*(?:"([^"]+)"|(?:RoutePath\.)?([\w.]+))[^)]*\)(?:\s*@[\w.]+(?:\([^)]*\))?)*\s*'
                                 r'(?:(?:public|internal|open|abstract|final|private|data)\s+)*(?:class|object)\s+(\w+)', text):
                path = m.group(1) or consts.get(m.group(2))
                if not path or not path.startswith("/"):
                    continue
                groups.setdefault(path.split("/")[1], []).append((path, pkg + "." + m.group(3)))
    d = os.path.join(gen, "com", "alibaba", "android", "arouter", "routes")
    os.makedirs(d, exist_ok=True)
    for g, routes in groups.items():
        puts = "".join('    atlas.put("%s", meta(%s.class, "%s"));\n' % (p, c, p) for p, c in sorted(routes))
        open(os.path.join(d, "ARouter$$Group$$%s.java" % g), "w").write(ROUTE_GROUP % {"group": g, "puts": puts})
    puts = "".join('    routes.put("%s", ARouter$$Group$$%s.class);\n' % (g, g) for g in sorted(groups))
    open(os.path.join(d, "ARouter$$Root$$milebex.java"), "w").write(ROUTE_ROOT % {"puts": puts})
    return sum(len(r) for r in groups.values())


def build_native():
    """Native stand-ins (stubs/jni/*.c) for this machine, found by System.loadLibrary via java.library.path."""
    out = os.path.join(T, "native")
    os.makedirs(out, exist_ok=True)
    javac = os.path.realpath(shutil.which("javac"))
    inc = os.path.join(os.environ.get("JAVA_HOME") or os.path.dirname(os.path.dirname(javac)), "include")
    for c in glob.glob(os.path.join(ROOT, "stubs", "jni", "*.c")):
        name = os.path.splitext(os.path.basename(c))[0]
        so = os.path.join(out, "lib%s.so" % name)
        if not os.path.exists(so) or os.path.getmtime(so) < os.path.getmtime(c):
            subprocess.run(["cc", "-shared", "-fPIC", "-O2", "-I", inc, "-I", os.path.join(inc, "linux"),
                            "-o", so, c, "-lm"], check=True)


def test_config():
    d = os.path.join(T, "test-classes", "com", "android", "tools")
    os.makedirs(d, exist_ok=True)
    open(os.path.join(d, "test_config.properties"), "w").write(
        "android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n" % (
            os.path.join(ROOT, "src/main/AndroidManifest.xml"), os.path.join(T, "resources.ap_"), APP_PKG))


def ensure_aapt():
    if shutil.which("aapt") and os.path.exists(FRAMEWORK):
        return
    log("installing Debian's aapt and android-framework-res")
    subprocess.run(["apt-get", "update", "-qq"], check=True)
    subprocess.run(["apt-get", "install", "-y", "-qq", "aapt", "android-framework-res"], check=True)


def main():
    ensure_aapt()
    res_dirs, pkgs = unpack_aars()
    gen = run_aapt(res_dirs)
    write_r(gen, pkgs)
    copy_sources()
    routes = write_routes(gen)
    build_native()
    test_config()
    log("routes:", routes)
    log("done:", len(res_dirs), "AAR res folders,", len(set(pkgs)), "AAR packages")


if __name__ == "__main__":
    main()
