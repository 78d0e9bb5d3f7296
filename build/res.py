# Build step run by pom.xml: unpacks the AARs onto the classpath, makes their res readable by aapt 1, runs aapt (R + resources.ap_) and writes Robolectric's test config.
import os,re,sys,shutil,subprocess,glob
target,framework=sys.argv[1],sys.argv[2]
base=os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
out=os.path.join(target,'aar-res'); shutil.rmtree(out,ignore_errors=True)
def fix(src,dst):
    macros={}
    for root,dirs,files in os.walk(src):
        for f in files:
            if f.endswith('.xml') and os.path.basename(root).startswith('values'):
                macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>',open(os.path.join(root,f),encoding='utf-8').read()))
    for root,dirs,files in os.walk(src):
        rel=os.path.relpath(root,src)
        m=re.search(r'-v(\d+)(?:$|-)',rel)
        if m and int(m.group(1))>29: continue
        os.makedirs(os.path.join(dst,rel),exist_ok=True)
        for f in files:
            p=os.path.join(root,f); q=os.path.join(dst,rel,f)
            if not f.endswith('.xml'): shutil.copy(p,q); continue
            t=open(p,encoding='utf-8').read()
            if rel.startswith('values'):
                t=re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>','',t)
                t=re.sub(r'<id name=','<item type="id" name=',t)
                t=re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>',r'<item type="dimen" format="fraction" name="\1">\2</item>',t)
                t=re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"',r'<attr name="\1"',t)
                t=t.replace('<attr name="android:lStar"/>','<attr name="lStar"/>')
            else:
                t=re.sub(r'"@id/','"@+id/',t)
            for _ in range(5): t=re.sub(r'@macro/([A-Za-z0-9_.]+)',lambda m:macros.get(m.group(1),m.group(0)),t)
            open(q,'w',encoding='utf-8').write(t)
import zipfile
for a in sorted(glob.glob(os.path.join(target,'aar-deps','*.aar'))):
    d=a[:-4]
    done=os.path.join(d,'.extracted')  # written once the classes and Kotlin modules are out
    if not os.path.exists(done):
        zipfile.ZipFile(a).extractall(d)
        for j in [os.path.join(d,'classes.jar')]+glob.glob(os.path.join(d,'libs','*.jar')):
            if os.path.exists(j):
                with zipfile.ZipFile(j) as z:
                    for n in z.namelist():
                        if (n.endswith('.class') or n.endswith('.kotlin_module')) and not n.startswith('META-INF/versions/'): z.extract(n,os.path.join(target,'classes'))
        open(done,'w').close()
for a in sorted(glob.glob(os.path.join(target,'test-aar-deps','*.aar'))):
    if os.path.exists(os.path.join(target,'aar-deps',os.path.basename(a))): continue
    with zipfile.ZipFile(a) as z:
        if 'classes.jar' in z.namelist():
            z.extract('classes.jar',a[:-4]); 
            with zipfile.ZipFile(os.path.join(a[:-4],'classes.jar')) as c: c.extractall(os.path.join(target,'test-classes'))
args=['aapt','package','-f','-m','-J',os.path.join(target,'generated-sources','r'),'-M',os.path.join(base,'src/main/AndroidManifest.xml'),'-S',os.path.join(base,'src/main/res')]
pkgs=[]
for d in sorted(x for x in glob.glob(os.path.join(target,'aar-deps','*')) if os.path.isdir(x)):
    if os.path.isdir(os.path.join(d,'res')):
        fix(os.path.join(d,'res'),os.path.join(out,os.path.basename(d))); args+=['-S',os.path.join(out,os.path.basename(d))]
    m=re.search(r'package="([^"]+)"',open(os.path.join(d,'AndroidManifest.xml'),encoding='utf-8').read())
    if m: pkgs.append(m.group(1))
pkgs+=['com.tools.pay','com.norvavel.translate','com.fondesa.recyclerviewdivider']
os.makedirs(os.path.join(target,'generated-sources','r'),exist_ok=True)
args+=['--auto-add-overlay','--extra-packages',':'.join(sorted(set(pkgs))),'-I',framework,'-F',os.path.join(target,'resources.ap_')]
subprocess.run(args,check=True)
cfg=os.path.join(target,'test-classes','com','android','tools'); os.makedirs(cfg,exist_ok=True)
open(os.path.join(cfg,'test_config.properties'),'w').write('android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.universal.translator\n'%(os.path.join(base,'src/main/AndroidManifest.xml'),os.path.join(target,'resources.ap_')))
