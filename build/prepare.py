#!/usr/bin/env python3
"""Build step run by Maven (generate-sources) before the compilers.

1. Unpacks each AAR that Maven copied to target/aar/{main,test}: its classes.jar (and libs/*.jar)
   into target/classes (test-only AARs into target/test-classes), its res/ into target/aar-res,
   patched where Debian's aapt (v1) can't read it.
2. Copies the sources that build/sources.txt names, and the stand-ins in stubs/ (but
   stubs/backend, the test-side server), into target/generated-sources/app: only those are compiled.
3. Writes BuildConfig and runs aapt over src/main/res and the AARs' res: R.java for the app and
   for each library package, target/resources.ap_, and Robolectric's test_config.properties.
"""
import fnmatch, os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, 'target')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
APP_PACKAGE = 'com.szpmc.rmt'
# AARs built against the old support library: their classes get the AndroidX names of what they use
# (the phone build's jetifier did this), for the classes they name
JETIFY_AARS = ('refresh-layout-kernel-',)
JETIFY = [('android/support/annotation/', 'androidx/annotation/'),
          ('android/support/design/widget/AppBarLayout', 'com/google/android/material/appbar/AppBarLayout'),
          ('android/support/design/widget/CoordinatorLayout', 'androidx/coordinatorlayout/widget/CoordinatorLayout'),
          ('android/support/v4/content/', 'androidx/core/content/'),
          ('android/support/v4/view/ViewPager', 'androidx/viewpager/widget/ViewPager'),
          ('android/support/v4/view/', 'androidx/core/view/'),
          ('android/support/v4/widget/NestedScrollView', 'androidx/core/widget/NestedScrollView'),
          ('android/support/v7/widget/RecyclerView', 'androidx/recyclerview/widget/RecyclerView')]
# R packages of the app's own library modules, written from the same res/
OWN_EXTRA = ['sylato.banner', 'sylato.support.toast', 'sylato.support.adapter']


def stale(src, stamp):
    return not os.path.exists(stamp) or os.path.getmtime(stamp) < os.path.getmtime(src)


def jetify(data):
    """The class file with the names in its constant pool's UTF-8 entries changed as JETIFY says."""
    out, i = bytearray(data[:10]), 10
    count = int.from_bytes(data[8:10], 'big')
    sizes = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}
    slot = 1
    while slot < count:
        tag = data[i]
        if tag == 1:
            length = int.from_bytes(data[i + 1:i + 3], 'big')
            text = data[i + 3:i + 3 + length]
            for old, new in JETIFY:
                text = text.replace(old.encode(), new.encode())
            out += bytes([1]) + len(text).to_bytes(2, 'big') + text
            i += 3 + length
        else:
            out += data[i:i + 1 + sizes[tag]]
            i += 1 + sizes[tag]
        slot += 2 if tag in (5, 6) else 1
    return bytes(out + data[i:])


def unzip_jar(data, dest, rename=False):
    import io
    with zipfile.ZipFile(io.BytesIO(data)) as z:
        for n in z.namelist():
            if n.endswith('.class') and not n.startswith('META-INF/versions/'):
                if rename:
                    os.makedirs(os.path.dirname(os.path.join(dest, n)), exist_ok=True)
                    with open(os.path.join(dest, n), 'wb') as f:
                        f.write(jetify(z.read(n)))
                else:
                    z.extract(n, dest)
            elif n.startswith('META-INF/') and n.endswith('.kotlin_module'):
                z.extract(n, dest)


MACRO = re.compile(r'<macro name="([^"]+)">([^<]*)</macro>')


def patch_values(text):
    # aapt v1 can't read these newer forms
    text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<attr name="(android:[^"]+)" format="[^"]*"', r'<attr name="\1"', text)
    text = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', text)
    text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>',
                  r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
    # core's android:lStar is newer than framework-res (API 29): keep the slot under a placeholder
    text = re.sub(r'<attr name="android:lStar"\s*/>', '<attr name="lStarCompat"/>', text)
    if 'name="lStarCompat"/>' in text:
        text = text.replace('</resources>', '<attr name="lStarCompat" format="float"/></resources>')
    return text


def extract_res(aar, z, dest):
    entries = []
    for n in z.namelist():
        if not n.startswith('res/') or n.endswith('/'):
            continue
        folder = n.split('/')[1]
        m = re.search(r'-v(\d+)$', folder)
        if m and int(m.group(1)) >= 30:
            continue
        entries.append((n, folder, z.read(n)))
    macros = {}
    for n, folder, data in entries:
        if folder.startswith('values') and n.endswith('.xml'):
            macros.update(MACRO.findall(data.decode('utf-8')))
    for n, folder, data in entries:
        out = os.path.join(dest, n)
        os.makedirs(os.path.dirname(out), exist_ok=True)
        if n.endswith('.xml'):
            text = data.decode('utf-8')
            for _ in range(3):  # macros may name macros
                text = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)
            if folder.startswith('values'):
                text = patch_values(text)
            elif folder.startswith('layout'):
                text = re.sub(r'"@id/', '"@+id/', text)
            text = text.replace('android:lStar', 'lStarCompat')
            data = text.encode('utf-8')
        with open(out, 'wb') as f:
            f.write(data)


def unpack_aars():
    """Returns [(res_dir, package)] of the main AARs with resources."""
    res_dirs = []
    main_dir, test_dir = os.path.join(T, 'aar/main'), os.path.join(T, 'aar/test')
    main_names = set(os.listdir(main_dir)) if os.path.isdir(main_dir) else set()
    jobs = [(os.path.join(main_dir, n), 'classes', True) for n in sorted(main_names)]
    if os.path.isdir(test_dir):
        jobs += [(os.path.join(test_dir, n), 'test-classes', False)
                 for n in sorted(os.listdir(test_dir)) if n not in main_names]
    for path, classes, main in jobs:
        if not path.endswith('.aar'):
            continue
        name = os.path.basename(path)[:-4]
        stamp = os.path.join(T, 'aar-stamps', name + ('' if main else '.test'))
        res = os.path.join(T, 'aar-res', name)
        with zipfile.ZipFile(path) as z:
            if stale(path, stamp):
                dest = os.path.join(T, classes)
                for n in z.namelist():
                    if n == 'classes.jar' or (n.startswith('libs/') and n.endswith('.jar')):
                        unzip_jar(z.read(n), dest, name.startswith(JETIFY_AARS))
                if main:
                    shutil.rmtree(res, ignore_errors=True)
                    extract_res(name, z, res)
                    os.makedirs(res, exist_ok=True)
                    with open(os.path.join(res, 'package'), 'w') as f:
                        manifest = z.read('AndroidManifest.xml').decode('utf-8')
                        pkg = re.search(r'package="([^"]+)"', manifest)
                        rtxt = z.read('R.txt').decode() if 'R.txt' in z.namelist() else ''
                        f.write(pkg.group(1) if pkg and rtxt.strip() else '')
                os.makedirs(os.path.dirname(stamp), exist_ok=True)
                open(stamp, 'w').close()
        if main and os.path.isdir(os.path.join(res, 'res')):
            res_dirs.append((os.path.join(res, 'res'), open(os.path.join(res, 'package')).read()))
    return res_dirs


def copy_sources():
    src = os.path.join(ROOT, 'src/main/java')
    out = os.path.join(T, 'generated-sources/app')
    patterns = []
    for line in open(os.path.join(ROOT, 'build/sources.txt')):
        line = line.split('#')[0].strip()
        if line:
            patterns.append(line)
    shutil.rmtree(out, ignore_errors=True)
    count = 0
    for dirpath, _, files in os.walk(src):
        for fn in files:
            rel = os.path.relpath(os.path.join(dirpath, fn), src)
            if any(fnmatch.fnmatchcase(rel, p) for p in patterns if not p.startswith('!')) \
                    and not any(fnmatch.fnmatchcase(rel, p[1:]) for p in patterns if p.startswith('!')):
                dest = os.path.join(out, rel)
                os.makedirs(os.path.dirname(dest), exist_ok=True)
                shutil.copy2(os.path.join(dirpath, fn), dest)
                count += 1
    # stand-ins for outside libraries that can't be had (README names them); the backend's
    # stand-in (stubs/backend) is a test-side program, compiled with the tests
    stubs = os.path.join(ROOT, 'stubs')
    for dirpath, _, files in os.walk(stubs):
        if os.path.relpath(dirpath, stubs).split(os.sep)[0] == 'backend':
            continue
        for fn in files:
            if fn.endswith(('.kt', '.java')):
                rel = os.path.relpath(os.path.join(dirpath, fn), stubs)
                dest = os.path.join(out, rel)
                os.makedirs(os.path.dirname(dest), exist_ok=True)
                shutil.copy2(os.path.join(dirpath, fn), dest)
                count += 1
    print('prepare: %d sources selected' % count)


def write_build_config(gen):
    d = os.path.join(gen, *APP_PACKAGE.split('.'))
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, 'BuildConfig.java'), 'w') as f:
        f.write('package %s;\n\npublic final class BuildConfig {\n'
                '  public static final boolean DEBUG = false;\n'
                '  public static final String APPLICATION_ID = "%s";\n'
                '  public static final String BUILD_TYPE = "preview";\n'
                '  public static final int VERSION_CODE = 1;\n'
                '  public static final String VERSION_NAME = "1.0";\n}\n' % (APP_PACKAGE, APP_PACKAGE))


def run_aapt(res_dirs):
    gen = os.path.join(T, 'generated-sources/r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    write_build_config(gen)
    manifest = os.path.join(ROOT, 'src/main/AndroidManifest.xml')
    extra = OWN_EXTRA + sorted({p for _, p in res_dirs if p and p != APP_PACKAGE})
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', manifest, '-S', os.path.join(ROOT, 'src/main/res')]
    for d, _ in res_dirs:
        cmd += ['-S', d]
    assets = os.path.join(ROOT, 'src/main/assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    cmd += ['-I', FRAMEWORK, '-J', gen, '-F', os.path.join(T, 'resources.ap_'),
            '--extra-packages', ':'.join(extra)]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode != 0:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit('aapt failed')
    # aapt names the placeholder's styleable field after it: give it core's name back
    for dirpath, _, files in os.walk(gen):
        for fn in files:
            if fn == 'R.java':
                p = os.path.join(dirpath, fn)
                text = open(p).read()
                if 'lStarCompat' in text:
                    text = re.sub(r'_lStarCompat\b', '_android_lStar', text)
                    open(p, 'w').write(text)
    cfg = os.path.join(T, 'test-classes/com/android/tools')
    os.makedirs(cfg, exist_ok=True)
    with open(os.path.join(cfg, 'test_config.properties'), 'w') as f:
        f.write('android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n'
                % (manifest, os.path.join(T, 'resources.ap_'), APP_PACKAGE))


def main():
    res_dirs = unpack_aars()
    copy_sources()
    run_aapt(res_dirs)


if __name__ == '__main__':
    main()
