#!/usr/bin/env python3
"""Writes the resources that the code refers to into src/main/res (run from the project root,
after one build has unpacked the AARs into target/aar: `mvn -B -o -q initialize`).

It reads src/main/java (every file, in the build or not) for R.<type>.<name> (any R package),
R$<type>.<name>, the R tables kept in the build, and the numeric ids written in the code (named in
NUMERIC below); it skips what the AARs already define. Each resource gets its plainest working form;
layouts hold the views the code binds (the *_ViewBinding classes) or looks up (findViewById), of the
types it casts them to. Numeric ids keep their values through values/public.xml. The output is
sorted and depends only on the sources, so a run is reproducible. Files it writes carry "gen_" or
live in folders it owns; src/main/res/values/strings.xml and styles.xml are kept as they are.
"""
import glob, hashlib, os, re, shutil, struct, sys, wave, zlib
from collections import defaultdict

SRC, RES, AAR = 'src/main/java', 'src/main/res', 'target/aar'
TYPES = 'anim animator array attr bool color dimen drawable font fraction id integer interpolator ' \
        'layout menu mipmap plurals raw string style styleable xml'.split()
# type byte of each type in the build the numbers come from (read from the numbers and R tables)
# aapt 1 demands that type 0x01 be attr or empty ("First type is not attr!"), while the numbers have
# anim there and attr at 0x04: so every type gets a fixed type id here (no type is left for aapt to
# place, which would fill 0x01), 0x01 stays empty, and the three anim numbers can't hold.
TYPE_BYTE = {0x01: 'anim', 0x02: 'animator', 0x03: 'array', 0x04: 'attr', 0x05: 'bool', 0x06: 'color',
             0x07: 'dimen', 0x08: 'drawable', 0x0b: 'id', 0x0c: 'integer', 0x0e: 'layout', 0x13: 'raw',
             0x14: 'string', 0x15: 'style', 0x17: 'xml'}
OTHER_TYPE_IDS = {'font': 0x09, 'fraction': 0x0a, 'interpolator': 0x0d, 'menu': 0x0f, 'mipmap': 0x10,
                  'navigation': 0x11, 'plurals': 0x12, 'transition': 0x16, 'anim': 0x18}
# the numeric ids written in ordinary code, named after their use (type from the type byte)
NUMERIC = {
    # ResourceIds (tutorial videos), SplashActivity (logo video)
    2131951636: 'tutorial_video_1', 2131951637: 'tutorial_video_2', 2131951638: 'tutorial_video_3',
    2131951646: 'splash_video',
    # SeriesFragment / BooksFragment / BooksActivity / Color2Fragment bindings
    2131428748: 'recyclerView', 2131429049: 'toolbar',
    # PostHolder: the constraint targets of the picture ratio
    2131428167: 'image', 2131429030: 'thumb',
    # CreationFragment
    2131428896: 'tabLayout', 2131429118: 'viewPager', 2131624147: 'fragment_creation',
    2132017191: 'ai_creations', 2132018107: 'my_creations', 2131624054: 'creation_ai2',
    2131624053: 'creation_ai', 2132018681: 'upgrade', 2131624055: 'creation_other',
    2131034122: 'is_tablet_land', 2131034125: 'tablet', 2131034123: 'landscape',
    2131232027: 'img_creat_01', 2131232028: 'img_creat_02', 2131232029: 'img_creat_03',
    2131232030: 'img_creat_04', 2131232031: 'img_creat_05', 2131232032: 'img_creat_06',
    2131232411: 'ic_creat_tool_01', 2131232412: 'ic_creat_tool_02', 2131232413: 'ic_creat_tool_03',
    2131232414: 'ic_creat_tool_04', 2131232415: 'ic_creat_tool_05', 2131232416: 'ic_creat_tool_06',
    2132017963: 'tool_photo_to_line_art', 2132017964: 'tool_doodle_to_masterpiece',
    2132017802: 'tool_mood', 2132017446: 'tool_draw', 2132017448: 'tool_pixel_art',
    2132017447: 'tool_text', 2131232400: 'ic_free_tool_01', 2131232401: 'ic_free_tool_02',
    2131232402: 'ic_free_tool_03', 2131232518: 'ic_ai_tool_01', 2131232519: 'ic_ai_tool_02',
    2131232520: 'ic_ai_tool_03', 2131624206: 'item_create', 2131624083: 'dialog_pixel_size',
    2131624232: 'item_import1', 2131624233: 'item_import2', 2131624090: 'dialog_unlock',
    2132017488: 'delete_work_title', 2132017486: 'delete_confirm', 2131624521: 'print_type',
    2131166649: 'print_sheet_peek_height', 2131492950: 'creation_span_count', 2132017285: 'app_print_job',
    2132018328: 'save_complete', 2132018327: 'save_failed',
    # MyFragment: the default avatar
    2131231881: 'ic_avatar_default',
    # ShareActivity, ColorActivity, CommentActivity
    2131623999: 'activity_share', 2131623966: 'activity_color', 2131428050: 'container',
    2131623968: 'activity_comment', 2130772039: 'comment_shake', 2130771984: 'big_like',
    2132083037: 'TransparentAlertDialog', 2131624321: 'loading3', 2132018382: 'send_failed',
    2132017859: 'login_first', 2132083442: 'TextReply', 2132017465: 'delete', 2132018243: 'report',
    2132018680: 'delete_failed', 2132017441: 'copied', 2132017347: 'collect_success',
    2132018696: 'view_replies', 2132017774: 'hide_replies', 2131624205: 'item_comment_re',
    2131624203: 'item_comment_header', 2131624204: 'item_comment', 2132017689: 'following',
    2132017685: 'follow', 2132018125: 'report_successfully',
    # ImportOptionClickListener: permission rationales
    2132018230: 'permission_camera', 2132018229: 'permission_storage',
    # ContextMenu, AnimationImageView2, ColorCircleView
    2131624051: 'context_menu', 2132018704: 'watermark_removed', 2130772037: 'rotate',
    2131231954: 'ic_color_empty', 2131165391: 'color_circle_size', 2131231451: 'texture_color_circle',
}
# R tables in the tree that stay in the build: their numbers must hold
KEPT_TABLES = ['androidx/recyclerview/R.java', 'androidx/savedstate/R.java',
               'com/google/firebase/messaging/R$string.java', 'com/google/android/play/corecommon/R$style.java',
               'com/ixtafen/pool/R$raw.java', 'com/ixtafen/pool/R$string.java',
               'com/ixtafen/analytics/config/R$id.java', 'com/ixtafen/analytics/config/R$layout.java',
               'com/ixtafen/analytics/config/R$raw.java', 'com/ixtafen/analytics/event/R$layout.java']
FRAMEWORK_VIEWS = {'View', 'ViewStub', 'SurfaceView', 'TextureView'}  # android.view.*
ABSTRACT = {'ViewGroup': 'FrameLayout', 'AbsListView': 'ListView', 'AdapterView': 'ListView',
            'CompoundButton': 'CheckBox', 'AbsSeekBar': 'SeekBar', 'ViewParent': 'FrameLayout',
            'ViewAnimator': 'ViewFlipper', 'AbsSpinner': 'Spinner'}
KNOWN_FQN = {'RecyclerView': 'androidx.recyclerview.widget.RecyclerView', 'Toolbar': 'androidx.appcompat.widget.Toolbar',
             'ViewPager': 'androidx.viewpager.widget.ViewPager', 'ViewPager2': 'androidx.viewpager2.widget.ViewPager2',
             'ConstraintLayout': 'androidx.constraintlayout.widget.ConstraintLayout',
             'SwipeRefreshLayout': 'androidx.swiperefreshlayout.widget.SwipeRefreshLayout',
             'DrawerLayout': 'androidx.drawerlayout.widget.DrawerLayout', 'CardView': 'androidx.cardview.widget.CardView',
             'TabLayout': 'com.google.android.material.tabs.TabLayout', 'NestedScrollView': 'androidx.core.widget.NestedScrollView',
             'SimpleDraweeView': 'com.facebook.drawee.view.SimpleDraweeView', 'LottieAnimationView': 'com.airbnb.lottie.LottieAnimationView'}


def read(p):
    return open(p, encoding='utf-8', errors='replace').read()


def java_files():
    out = []
    for root, _, fs in os.walk(SRC):
        for f in fs:
            if f.endswith(('.java', '.kt')) and not f.startswith('R$') and f != 'R.java':
                out.append(os.path.join(root, f))
    return sorted(out)


def aar_names():
    """(type, name) pairs that the AARs define (they are in every generated R already)."""
    have = set()
    for d in glob.glob(AAR + '/*/res/*'):
        t = os.path.basename(d).split('-')[0]
        if t != 'values':
            for f in os.listdir(d):
                have.add((t, f.split('.')[0]))
            continue
        for f in glob.glob(d + '/*.xml'):
            s = read(f)
            for tag, name in re.findall(r'<(\w[\w-]*)\s[^>]*?name="([^"]+)"', s):
                t = {'item': None, 'declare-styleable': 'styleable', 'string-array': 'array',
                     'integer-array': 'array', 'public': None, 'enum': None, 'flag': None}.get(tag, tag)
                if tag == 'item':
                    m = re.search(r'<item\s[^>]*type="(\w+)"[^>]*name="%s"' % re.escape(name), s) or \
                        re.search(r'<item\s[^>]*name="%s"[^>]*type="(\w+)"' % re.escape(name), s)
                    t = m.group(1) if m else None
                if t:
                    have.add((t, name.replace('.', '_')))
    return have


# ---------------------------------------------------------------------------------------------
# scanning
REF = re.compile(r'(?<![\w$.])((?:[a-z_]\w*\.)*)(\w+)[.$](%s)\.(\w+)' % '|'.join(TYPES))


class Scan:
    def __init__(self):
        self.refs = defaultdict(set)        # type -> names
        self.pinned = {}                    # number -> (type, name)
        self.views = defaultdict(dict)      # layout -> {id: view class}
        self.menu_items = defaultdict(set)  # menu -> ids
        self.attr_fmt = {}                  # styleable attr -> format
        self.str_args = {}                  # string -> number of format args
        self.arrays = {}                    # array -> 'string' | 'typed' | 'int'
        self.bitmaps = set()                # drawables decoded as bitmaps
        self.text_raw = set()               # raw read as text
        self.prefs = []                     # (key string, preference class)

    def add(self, t, n):
        self.refs[t].add(n)


def name_bound_numbers(texts):
    """Ids that ButterKnife bindings write as numbers take the name of the field they bind."""
    for s in texts:
        for v, n in re.findall(r'\b(21[0-9]{8}),\s*"field \'(\w+)\'', s):
            NUMERIC.setdefault(int(v), n)
        for n, v in re.findall(r'@BindView\((21[0-9]{8})\)\s*(?:\w+\s+)*?\w[\w.<>]*\s+(\w+)\s*;', s):
            pass


def substitute_numbers(s):
    def rep(m):
        v = int(m.group(0))
        if v in NUMERIC:
            return 'R.%s.%s' % (TYPE_BYTE[(v >> 16) & 0xff], NUMERIC[v])
        return m.group(0)
    return re.sub(r'\b21[0-9]{8}\b', rep, s)


def resolve_view(typ, imports, pkg):
    typ = typ.split('<')[0].strip()
    if '.' in typ and typ[0].islower():
        return typ
    typ = ABSTRACT.get(typ, typ)
    if typ in imports:
        fq = imports[typ]
        if fq.startswith(('android.widget.', 'android.view.', 'android.webkit.')):
            return fq.rsplit('.', 1)[1]
        return fq
    if typ.split('.')[0] in imports:  # Outer.Inner
        outer, inner = typ.split('.', 1)
        return imports[outer] + '$' + inner.replace('.', '$')
    if typ in KNOWN_FQN:
        return KNOWN_FQN[typ]
    if os.path.exists(os.path.join(SRC, pkg.replace('.', '/'), typ + '.java')) or \
            os.path.exists(os.path.join(SRC, pkg.replace('.', '/'), typ + '.kt')):
        return pkg + '.' + typ
    return typ  # a framework widget (android.widget / android.view)


def scan():
    sc = Scan()
    files = {}
    for p in java_files():
        files[p] = read(p)
    name_bound_numbers(files.values())
    for p in files:
        files[p] = substitute_numbers(files[p])
    # the R tables kept in the build: names and numbers
    for t in KEPT_TABLES:
        s = read(os.path.join(SRC, t))
        for typ, body in ([(os.path.basename(t)[2:-5], s)] if '$' in t else
                          re.findall(r'class (\w+) \{(.*?)\n  \}', s, re.S)):
            for name, val in re.findall(r'int (\w+)\s*=\s*(\d+);', body) + \
                    re.findall(r'\b(\w+) = (\d+);', body):
                if typ != 'styleable' and int(val) >> 24 == 0x7f:
                    sc.pinned[int(val)] = (typ, name)
                    sc.add(typ, name)
    for v, n in NUMERIC.items():
        sc.pinned[v] = (TYPE_BYTE[(v >> 16) & 0xff], n)
        sc.add(*sc.pinned[v])
    bindings = {}   # target class (pkg.Outer$Inner) -> {id: view}
    for p, s in files.items():
        pkg = (re.search(r'^package\s+([\w.]+)', s, re.M) or [None, ''])[1]
        imports = {m[1]: m[0] for m in re.findall(r'^import\s+([\w.]+\.(\w+))\s*;?\s*$', s, re.M)}
        aliases = {m[1]: m[0] for m in re.findall(r'^import\s+[\w.]+\.R\s+as\s+(\w+)()', s, re.M)}
        for q, r, t, n in REF.findall(s):
            if q == 'android.' or (r != 'R' and r not in aliases) or (q == '' and r == 'R' and 'import android.R' in s):
                continue
            sc.add(t, n)
        for t, n in re.findall(r'(?<![\w.])R\$(%s)\.(\w+)' % '|'.join(TYPES), s):
            sc.add(t, n)
        # view types: findViewById casts, Kotlin generics and @BindView fields, by enclosing class
        spans = class_spans(s)
        found = defaultdict(dict)
        def put(m, i, typ, weak=False):
            d = found[enclosing(spans, m.start(), pkg)]
            if not weak or i not in d:
                d[i] = typ
        for m in re.finditer(r'\((\w[\w.<>]*)\)\s*(?:\w+\.)*findViewById\(\s*R\.id\.(\w+)', s):
            put(m, m.group(2), m.group(1))
        for m in re.finditer(r'(\w+)\s+\w+\s*=\s*(?:\w+\.)*findViewById\(\s*R\.id\.(\w+)', s):
            put(m, m.group(2), m.group(1), True)
        for m in re.finditer(r'findViewById<(\w[\w.]*)>\(\s*R\.id\.(\w+)', s):
            put(m, m.group(2), m.group(1))
        for m in re.finditer(r'R\.id\.(\w+)\)\s+as\??\s+(\w[\w.]*)', s):
            put(m, m.group(1), m.group(2))
        for m in re.finditer(r'findViewById\(\s*R\.id\.(\w+)', s):
            put(m, m.group(1), 'View', True)
        for m in re.finditer(r'(?:findFragmentById|\.replace|\.add|[aA]ddFragment|[rR]eplaceFragment)\((?:[^;()]*,\s*)?R\.id\.(\w+)', s):
            put(m, m.group(1), 'FrameLayout', True)
        for m in re.finditer(r'@BindView\(\s*R\.id\.(\w+)\s*\)\s*(?:@?\w+\s+)*?(\w[\w.<>]*)\s+\w+\s*;', s):
            put(m, m.group(1), m.group(2))
        for m in re.finditer(r'@BindView\s+(?:@\w+\s+)*([A-Z][\w.<>]*)\s+(\w+(?:\s*,\s*\w+)*)\s*;', s):
            for i in re.split(r'\s*,\s*', m.group(2)):
                put(m, i, m.group(1))
                sc.add('id', i)
        found = {c: {i: resolve_view(t, imports, pkg) for i, t in d.items()} for c, d in found.items()}
        cls = os.path.basename(p).rsplit('.', 1)[0]
        if cls.endswith('_ViewBinding'):
            target = pkg + '.' + cls[:-len('_ViewBinding')]
            b = bindings.setdefault(target, {})
            for stmt in re.split(r';\s*\n', s):
                m = re.search(r'R\.id\.(\w+),\s*"(?:field|method)', stmt)
                if not m:
                    continue
                tm = re.search(r'(\w[\w.]*)\.class\)', stmt) or re.search(r'=\s*\((\w[\w.]*)\)', stmt)
                typ = tm.group(1) if tm else 'View'
                if b.get(m.group(1), 'View') == 'View':
                    b[m.group(1)] = resolve_view(typ, imports, pkg)
            files[p] = None
        else:
            files[p] = (s, pkg, imports, found)
        # format args of strings
        for m in re.finditer(r'getString\(', s):
            args = split_args(s, m.end())
            if args and len(args) > 1:
                for n in re.findall(r'R\.string\.(\w+)', args[0]):
                    sc.str_args[n] = max(sc.str_args.get(n, 0), len(args) - 1)
        for m in re.finditer(r'String\.format\(', s):
            args = split_args(s, m.end())
            if args and 'Locale' in args[0]:
                args = args[1:]
            if args and len(args) > 1:
                for n in re.findall(r'getString\(\s*R\.string\.(\w+)\s*\)$', args[0].strip()):
                    sc.str_args[n] = max(sc.str_args.get(n, 0), len(args) - 1)
        for n in re.findall(r'getString\(\s*R\.string\.(\w+)\s*\)\s*\.format\(', s):
            sc.str_args.setdefault(n, 1)
        # arrays and drawables by how they are read
        for how, n in re.findall(r'(getStringArray|getIntArray|obtainTypedArray|getTextArray)\(\s*R\.array\.(\w+)', s):
            sc.arrays[n] = {'getIntArray': 'int', 'obtainTypedArray': 'typed'}.get(how, 'string')
        for n in re.findall(r'decodeResource\([^;]*?R\.drawable\.(\w+)', s):
            sc.bitmaps.add(n)
        # styleable attrs by the getter that reads them
        for g, n in re.findall(r'\.(get\w+)\(\s*R\.styleable\.(\w+)', s):
            sc.attr_fmt[n] = g
        # menus: the ids the menu handlers check
        for mn in re.findall(r'R\.menu\.(\w+)', s):
            for m in re.findall(r'(?:case\s+|==\s*|findItem\(\s*)R\.id\.(\w+)|R\.id\.(\w+)\s*(?:->|,\s*R\.id)', menu_region(s)):
                sc.menu_items[mn].update(x for x in m if x)
        # preferences: keys looked up
        for typ, key in re.findall(r'\((\w+)\)\s*\w+\.findPreference\(getString\(R\.string\.(\w+)\)\)', s):
            sc.prefs.append((key, imports.get(typ, 'android.preference.' + typ)))
        for key in re.findall(r'findPreference\(getString\(R\.string\.(\w+)\)\)', s):
            if key not in [k for k, _ in sc.prefs]:
                sc.prefs.append((key, 'android.preference.Preference'))
        for n in re.findall(r'read\(\s*\w+\s*,\s*R\.raw\.(\w+)\)|openRawResource\(\s*R\.raw\.(\w+)', s):
            sc.text_raw.update(x for x in n if x)
    assign_layouts(sc, files, bindings)
    return sc


def class_spans(s):
    """(name, start, end) of each class body, by matching braces (strings and comments skipped)."""
    clean = re.sub(r'"(?:\\.|[^"\\\n])*"|\'(?:\\.|[^\'\\\n])\'|//[^\n]*|/\*.*?\*/', lambda m: ' ' * len(m.group(0)), s, flags=re.S)
    spans = []
    for m in re.finditer(r'\b(?:class|object|interface)\s+([A-Z]\w*)', clean):
        o = clean.find('{', m.end())
        if o < 0 or ';' in clean[m.end():o] and '(' not in clean[m.end():o]:
            continue
        depth, i = 0, o
        while i < len(clean):
            depth += {'{': 1, '}': -1}.get(clean[i], 0)
            if depth == 0:
                break
            i += 1
        spans.append((m.group(1), m.start(), i))
    return spans


def enclosing(spans, pos, pkg):
    path = [n for n, a, b in sorted(spans, key=lambda x: x[1]) if a <= pos <= b]
    return pkg + '.' + '$'.join(path) if path else pkg


def split_args(s, i):
    """The top-level arguments of the call whose '(' ends at i."""
    depth, cur, out, q = 0, '', [], None
    while i < len(s):
        c = s[i]
        if q:
            cur += c
            if c == '\\':
                cur += s[i + 1]; i += 1
            elif c == q:
                q = None
        elif c in '"\'':
            q = c; cur += c
        elif c in '([{':
            depth += 1; cur += c
        elif c in ')]}':
            if depth == 0:
                out.append(cur)
                return out
            depth -= 1; cur += c
        elif c == ',' and depth == 0:
            out.append(cur); cur = ''
        else:
            cur += c
        i += 1
    return None


def menu_region(s):
    parts = []
    for m in re.finditer(r'MenuItem|onOptionsItemSelected|onMenuItemClick|onNavigationItemSelected|findItem', s):
        parts.append(s[m.start():m.start() + 2500])
    return '\n'.join(parts)


def assign_layouts(sc, files, bindings):
    """Each layout gets the views of the class that inflates it: the holder built next to the
    inflate (`new Holder(`), else the class in whose body it is inflated."""
    info = defaultdict(dict)   # class -> {id: view}
    for p, f in files.items():
        if f is not None:
            for c, d in f[3].items():
                info[c].update(d)
    for target, ids in bindings.items():
        info[target].update(ids)
    for p, f in sorted(files.items()):
        if f is None:
            continue
        s, pkg, imports, found = f
        spans = class_spans(s)
        for m in re.finditer(r'R\.layout\.(\w+)', s):
            n, pos = m.group(1), m.start()
            here = enclosing(spans, pos, pkg)
            sc.views.setdefault(n, {})
            got = False
            for h in re.findall(r'\bnew\s+([A-Z]\w*)\s*\(|\b([A-Z]\w*)\(\s*\w*\.?inflate|return\s+([A-Z]\w*)\(', s[max(0, pos - 250):pos + 350]):
                h = [x for x in h if x][0]
                for c in [here + '$' + h, here.rsplit('$', 1)[0] + '$' + h] + [c for c in info if c.endswith('$' + h) and c.startswith(here.split('$')[0] + '$')] + [imports.get(h, ''), pkg + '.' + h]:
                    if c in info and info[c] and c != here:
                        sc.views[n].update(info[c])
                        got = True
                        break
            if not got:
                sc.views[n].update(info.get(here, {}))


def nearest_layout(s, layouts, i):
    pos = s.find('R.id.' + i)
    before = [(p, n) for n, p in layouts if p <= pos]
    return (max(before) if before else min((p, n) for n, p in layouts))[1]


# ---------------------------------------------------------------------------------------------
# writing
def words(name):
    w = re.sub(r'([a-z0-9])([A-Z])', r'\1 \2', name).replace('_', ' ').strip().lower()
    return (w[:1].upper() + w[1:]) if w else name


def esc(t):
    return t.replace('&', '&amp;').replace('<', '&lt;').replace("'", "\\'").replace('"', '\\"').replace('@', '\\@').replace('?', '\\?')


def colour(name, light=False):
    h = int(hashlib.md5(name.encode()).hexdigest()[:6], 16)
    hue, base = h % 360, (0xE0 if light else 0x50)
    import colorsys
    r, g, b = colorsys.hls_to_rgb(hue / 360.0, 0.85 if light else 0.45, 0.55)
    return '#FF%02X%02X%02X' % (int(r * 255), int(g * 255), int(b * 255))


def dimen(name):
    n = name.lower()
    if 'text' in n or 'font' in n:
        return '14sp'
    if 'height' in n or 'width' in n or 'size' in n:
        return '48dp'
    if 'margin' in n or 'padding' in n or 'space' in n or 'radius' in n:
        return '8dp'
    return '16dp'


def integer(name):
    n = name.lower()
    if 'span' in n or 'column' in n:
        return '2'
    if 'time' in n or 'duration' in n:
        return '300'
    return '1'


def style_parent(name):
    n = name.lower()
    if 'bottomsheet' in n:
        return 'Theme.Design.Light.BottomSheetDialog'
    if 'dialog' in n:
        return 'Theme.AppCompat.Light.Dialog'
    if n.startswith('theme'):
        return 'Theme.AppCompat.Light.NoActionBar'
    if n.startswith(('text', 'comment_')):
        return 'TextAppearance.AppCompat'
    return None


def attr_format(getter):
    return {'getColor': 'color', 'getColorStateList': 'color', 'getDimension': 'dimension',
            'getDimensionPixelSize': 'dimension', 'getDimensionPixelOffset': 'dimension',
            'getLayoutDimension': 'dimension', 'getInt': 'integer', 'getInteger': 'integer',
            'getBoolean': 'boolean', 'getFloat': 'float', 'getFraction': 'fraction',
            'getString': 'string', 'getText': 'string', 'getNonResourceString': 'string'}.get(getter, 'reference')


def png(path, rgba):
    """A 4x4 PNG of one colour."""
    raw = b''.join(b'\x00' + bytes(rgba) * 4 for _ in range(4))
    def chunk(t, d):
        return struct.pack('>I', len(d)) + t + d + struct.pack('>I', zlib.crc32(t + d) & 0xffffffff)
    with open(path, 'wb') as f:
        f.write(b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', 4, 4, 8, 6, 0, 0, 0))
                + chunk(b'IDAT', zlib.compress(raw, 9)) + chunk(b'IEND', b''))


def silent_wav(path):
    with wave.open(path, 'wb') as w:
        w.setnchannels(1); w.setsampwidth(1); w.setframerate(8000)
        w.writeframes(b'\x80' * 400)


def values(path, items):
    with open(path, 'w') as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<!-- written by tools/gen-res.py -->\n<resources>\n')
        f.write(''.join('    %s\n' % i for i in items))
        f.write('</resources>\n')


def xml(path, body):
    with open(path, 'w') as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<!-- written by tools/gen-res.py -->\n' + body)


A = 'xmlns:android="http://schemas.android.com/apk/res/android"'


def write(sc, have):
    want = {t: sorted(n for n in sc.refs.get(t, ()) if (t, n) not in have) for t in TYPES}
    own = {'string': {'app_name'}, 'style': {'AppTheme'}}
    for t in own:
        want[t] = [n for n in want[t] if n not in own[t]]
    for d in ['anim', 'drawable', 'layout', 'menu', 'raw', 'xml']:
        os.makedirs(os.path.join(RES, d), exist_ok=True)
    V = RES + '/values/'
    strings = []
    for n in want['string']:
        k = sc.str_args.get(n, 0)
        text = n if n.startswith('pref_key_') else esc(words(n))
        text += ''.join(' %%%d$s' % (i + 1) for i in range(k))
        strings.append('<string name="%s"%s>%s</string>' % (n, '' if k else '', text))
    values(V + 'gen_strings.xml', strings)
    values(V + 'gen_ids.xml', ['<item type="id" name="%s"/>' % n for n in want['id']])
    values(V + 'gen_dimens.xml', ['<dimen name="%s">%s</dimen>' % (n, dimen(n)) for n in want['dimen']])
    values(V + 'gen_colors.xml', ['<color name="%s">%s</color>' % (n, colour(n)) for n in want['color']])
    values(V + 'gen_bools.xml', ['<bool name="%s">false</bool>' % n for n in want['bool']])
    values(V + 'gen_integers.xml', ['<integer name="%s">%s</integer>' % (n, integer(n)) for n in want['integer']])
    arrays, extra_drawables = [], []
    for n in want['array']:
        how = sc.arrays.get(n, 'string')
        if how == 'typed':
            extra_drawables.append(n + '_item')
            arrays.append('<array name="%s"><item>@drawable/%s_item</item></array>' % (n, n))
        elif how == 'int':
            arrays.append('<integer-array name="%s"><item>1</item><item>2</item></integer-array>' % n)
        elif 'color' in n.lower():
            arrays.append('<string-array name="%s">%s</string-array>' % (n, ''.join(
                '<item>%s</item>' % colour(n + str(i)).replace('#FF', '#') for i in range(4))))
        else:
            arrays.append('<string-array name="%s">%s</string-array>' % (n, ''.join(
                '<item>%s %d</item>' % (esc(words(n)), i + 1) for i in range(2))))
    values(V + 'gen_arrays.xml', arrays)
    styles = []
    for n in want['style']:
        p = style_parent(n)
        styles.append('<style name="%s"%s/>' % (n, ' parent="%s"' % p if p else ''))
    values(V + 'gen_styles.xml', styles)
    # attrs and styleables
    refs = sorted(sc.refs['styleable'])
    # a referenced name is a styleable, or <styleable>_<attr> (then its styleable may go unnamed)
    bases = {n for n in refs if not any(n.startswith(o + '_') for o in refs if o != n)}
    bases = {b if any(r.startswith(b + '_') for r in refs) or '_' not in b else b.split('_')[0] for b in bases}
    styleables = sorted(b for b in bases if ('styleable', b) not in have)
    have_attrs = {n for t, n in have if t == 'attr'}
    attrs, decl, made = [], [], set()
    for s in styleables:
        items = []
        for n in sorted(sc.refs['styleable']):
            if n.startswith(s + '_') and not any(n.startswith(o + '_') and len(o) > len(s) for o in styleables):
                a = n[len(s) + 1:]
                if a.startswith('android_'):
                    items.append('<attr name="android:%s"/>' % a[8:])
                elif a in have_attrs or a in made:
                    items.append('<attr name="%s"/>' % a)
                else:
                    made.add(a)
                    items.append('<attr name="%s" format="%s"/>' % (a, attr_format(sc.attr_fmt.get(n))))
        decl.append('<declare-styleable name="%s">%s</declare-styleable>' % (s, ''.join(items)))
    for n in want['attr']:
        if n not in made:
            attrs.append('<attr name="%s" format="reference"/>' % n)
    values(V + 'gen_attrs.xml', attrs + decl)
    values(V + 'gen_plurals.xml', ['<plurals name="%s"><item quantity="one">%s</item><item quantity="other">%s</item></plurals>'
                                   % (n, esc(words(n)), esc(words(n))) for n in want['plurals']])
    # files
    for n in sorted(set(want['drawable']) | set(extra_drawables)):
        light = any(k in n.lower() for k in ('bg', 'background'))
        if n in sc.bitmaps:
            c = colour(n, light)
            png('%s/drawable/%s.png' % (RES, n), [int(c[3:5], 16), int(c[5:7], 16), int(c[7:9], 16), 255])
        else:
            xml('%s/drawable/%s.xml' % (RES, n), '<shape %s android:shape="rectangle">\n    <solid android:color="%s"/>\n'
                '    <size android:width="24dp" android:height="24dp"/>\n</shape>\n' % (A, colour(n, light)))
    for n in want['anim']:
        xml('%s/anim/%s.xml' % (RES, n), '<alpha %s android:duration="300" android:fromAlpha="1.0" android:toAlpha="1.0"/>\n' % A)
    for n in want['raw']:
        if n in sc.text_raw:
            ext, body = ('json', '{}\n') if 'config' in n or 'mapping' in n else ('html', '<html><body></body></html>\n')
            open('%s/raw/%s.%s' % (RES, n, ext), 'w').write(body)
        else:
            silent_wav('%s/raw/%s.wav' % (RES, n))
    for n in want['menu']:
        xml('%s/menu/%s.xml' % (RES, n), '<menu %s>\n%s</menu>\n' % (A, ''.join(
            '    <item android:id="@+id/%s" android:title="%s"/>\n' % (i, esc(words(i))) for i in sorted(sc.menu_items.get(n, ())))))
    for n in want['xml']:
        if n == 'preferences':
            body = ''.join('    <%s android:key="@string/%s" android:title="%s"/>\n' % (c, k, esc(words(k[9:] if k.startswith('pref_key_') else k)))
                           for k, c in sc.prefs)
            xml('%s/xml/%s.xml' % (RES, n), '<PreferenceScreen %s>\n%s</PreferenceScreen>\n' % (A, body))
        else:
            xml('%s/xml/%s.xml' % (RES, n), '<PreferenceScreen %s/>\n' % A)
    for n in want['layout']:
        xml('%s/layout/%s.xml' % (RES, n), layout(sc.views.get(n, {})))
    # public.xml: the numbers written in the code
    pinned = {v: tn for v, tn in sc.pinned.items() if v >> 16 & 0xff != 0x01}
    pinned_types = {t for t, n in pinned.values()}
    type_ids = {t: b for b, t in TYPE_BYTE.items() if b != 0x01}
    type_ids.update(OTHER_TYPE_IDS)
    all_types = ({t for t, n in have} | {t for t in want if want[t]}) - {'styleable'}
    for t in sorted(all_types - pinned_types):
        names = sorted(n for tt, n in have if tt == t) + want.get(t, [])
        pinned[0x7f000000 | type_ids[t] << 16] = (t, sorted(names)[0])
    pub = ['<public type="%s" name="%s" id="0x%08x"/>' % (t, n, v) for v, (t, n) in sorted(pinned.items())]
    values(V + 'public.xml', pub)


def view_tag(cls, i):
    size = 'match_parent" android:layout_height="wrap_content'
    text = ''
    simple = cls.rsplit('.', 1)[-1].split('$')[-1]
    if simple.endswith(('TextView', 'Button', 'EditText', 'CheckBox', 'Switch', 'RadioButton', 'Chip')) or simple in ('Button', 'TextView'):
        text = ' android:text="%s"' % esc(words(i))
    elif simple.endswith(('RecyclerView', 'ViewPager', 'ViewPager2', 'ListView', 'GridView', 'WebView', 'ScrollView', 'VideoView', 'FrameLayout', 'Container')) \
            or 'Board' in simple or 'Paint' in simple or 'Draw' in simple:
        size = 'match_parent" android:layout_height="0dp" android:layout_weight="1'
    elif simple.endswith(('ImageView', 'ImageButton', 'DraweeView')):
        size = 'wrap_content" android:layout_height="wrap_content" android:minWidth="48dp" android:minHeight="48dp'
    if '$' in cls:
        return '    <view class="%s" android:id="@+id/%s" android:layout_width="%s"%s/>\n' % (cls, i, size, text)
    return '    <%s android:id="@+id/%s" android:layout_width="%s"%s/>\n' % (cls, i, size, text)


def layout(views):
    body = ''.join(view_tag(views[i], i) for i in sorted(views))
    return '<LinearLayout %s\n    android:layout_width="match_parent" android:layout_height="match_parent"\n' \
           '    android:orientation="vertical">\n%s</LinearLayout>\n' % (A, body)


def check():
    """After a build: every number in public.xml is the one in the generated R.java."""
    r = read('target/generated-sources/r/com/inapp/incolor/R.java')
    bad = 0
    for t, n, v in re.findall(r'<public type="(\w+)" name="(\w+)" id="(0x\w+)"/>', read(RES + '/values/public.xml')):
        body = re.search(r'class %s \{(.*?)\n    \}' % t, r, re.S).group(1)
        got = re.search(r'int %s=(0x\w+);' % n, body)
        if not got or int(got.group(1), 16) != int(v, 16):
            bad += 1
            print('mismatch', t, n, v, got and got.group(1))
    print('public ids checked, %d mismatches' % bad)
    return bad == 0


LIST = 'tools/gen-res.list'   # the files the last run wrote


def own_names():
    """Resources that src/main/res holds besides this script's output (kept by hand or by others)."""
    if os.path.exists(LIST):
        for f in read(LIST).split():
            if os.path.exists(f):
                os.remove(f)
    have = set()
    for f in glob.glob(RES + '/*/*'):
        t = os.path.basename(os.path.dirname(f)).split('-')[0]
        if t != 'values':
            have.add((t, os.path.basename(f).split('.')[0]))
    for f in glob.glob(RES + '/values*/*.xml'):
        for tag, attrs in re.findall(r'<([\w-]+)(\s[^>]*?name="[^"]+"[^>]*)>', read(f)):
            name = re.search(r'name="([^"]+)"', attrs).group(1)
            t = {'declare-styleable': 'styleable', 'string-array': 'array', 'integer-array': 'array'}.get(tag, tag)
            if tag == 'item':
                t = (re.search(r'type="(\w+)"', attrs) or [None, None])[1]
            if t and t != 'public':
                have.add((t, name.replace('.', '_')))
    return have


if __name__ == '__main__':
    if sys.argv[1:] == ['--check']:
        sys.exit(0 if check() else 1)
    if not os.path.isdir(AAR):
        sys.exit('run `mvn -B -o -q initialize` first: the AARs unpacked under target/aar are read')
    mine = own_names()
    before = set(glob.glob(RES + '/*/*'))
    write(scan(), aar_names() | mine)
    open(LIST, 'w').write(''.join(f + '\n' for f in sorted(set(glob.glob(RES + '/*/*')) - before)))
