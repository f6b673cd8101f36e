#!/usr/bin/env python3
"""Flatten Android (AAR) dependencies into an explicit Maven dependency list.

Why: Gradle-published POMs often name an AAR dependency without <type>aar</type>, so Maven
asks for a .jar that does not exist; and Maven's nearest-wins picks old versions where
Gradle would pick the highest.  This walks the POMs (fetched through mvn), picks the highest
version of each module (Gradle rule) unless pinned, and prints <dependency> entries with the
right <type> and an exclusion of everything (the list is already complete).

usage: tools/lock-deps.py deps.txt > target/locked-deps.xml
deps.txt lines:  g:a:v [scope]      a root (g:a:v:classifier for an AAR published only under a classifier)
                 pin g:a=v          force this version (e.g. androidx.core:core=1.6.0)
                 skip g:a           drop this module (and what only it brings)
"""
import os, re, subprocess, sys, tempfile, xml.etree.ElementTree as ET
M2 = os.path.expanduser('~/.m2/repository')
NS = '{http://maven.apache.org/POM/4.0.0}'

def vkey(v):
    parts = re.split(r'[.\-]', v)
    out = []
    for p in parts:
        if p.isdigit(): out.append((2, int(p), ''))
        else:
            rank = {'alpha': 0, 'beta': 0, 'rc': 0}.get(re.sub(r'\d+', '', p).lower(), 1)
            out.append((rank - 1, 0, p))   # qualifiers sort below numbers
    return out + [(0, 0, '')]   # a release sorts above its -alpha/-beta/-rc

def pom_path(g, a, v):
    return os.path.join(M2, *g.split('.'), a, v, f'{a}-{v}.pom')

def fetch(gavs):
    gavs = [x for x in gavs if not os.path.exists(pom_path(*x))]
    if not gavs: return
    deps = ''.join(f'<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>'
                   f'<type>pom</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId>'
                   f'</exclusion></exclusions></dependency>' for g, a, v in gavs)
    pom = ('<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>'
           f'<groupId>tmp</groupId><artifactId>tmp</artifactId><version>1</version><dependencies>{deps}'
           '</dependencies></project>')
    with tempfile.TemporaryDirectory() as d:
        open(os.path.join(d, 'pom.xml'), 'w').write(pom)
        r = subprocess.run(['mvn', '-q', '-B', '-U', '-f', os.path.join(d, 'pom.xml'), 'dependency:resolve'],
                           capture_output=True, text=True)
        if r.returncode:
            sys.exit('mvn failed fetching POMs:\n' + r.stdout[-3000:])

def read_pom(g, a, v):
    root = ET.parse(pom_path(g, a, v)).getroot()
    t = lambda e, n: (e.findtext(NS + n) or '').strip()
    props = {'project.version': v, 'version': v, 'pom.version': v, 'project.groupId': g}
    pe = root.find(NS + 'properties')
    if pe is not None:
        for c in pe: props[c.tag.replace(NS, '')] = (c.text or '').strip()
    sub = lambda s: re.sub(r'\$\{([^}]+)\}', lambda m: props.get(m.group(1), m.group(0)), s)
    packaging = t(root, 'packaging') or 'jar'
    deps = []
    de = root.find(NS + 'dependencies')
    for d in (de if de is not None else []):
        scope = t(d, 'scope') or 'compile'
        if scope in ('test', 'provided', 'system') or t(d, 'optional') == 'true': continue
        ver = sub(t(d, 'version'))
        m = re.match(r'^[\[(]([^,\])]*)', ver)      # [1.2.0] (strict) or a range: take the lower bound
        if m: ver = m.group(1)
        deps.append((sub(t(d, 'groupId')), sub(t(d, 'artifactId')), ver, scope))
    return packaging, deps

def main():
    roots, pins, skips = [], {}, set()
    for line in open(sys.argv[1]):
        line = line.split('#')[0].strip()
        if not line: continue
        w = line.split()
        if w[0] == 'pin': ga, v = w[1].split('='); pins[ga] = v
        elif w[0] == 'skip': skips.add(w[1])
        else: roots.append((w[0], w[1] if len(w) > 1 else 'compile'))
    chosen, scope_of = {}, {}          # ga -> version, ga -> 'compile'|'test'
    classifiers = {':'.join(c.split(':')[:2]): c.split(':')[3] for c, _ in roots if c.count(':') == 3}
    for c, sc in roots:
        g, a, v = c.split(':')[:3]; chosen[f'{g}:{a}'] = pins.get(f'{g}:{a}', v)
    # iterate to a fixed point: versions only go up (or stay pinned)
    while True:
        fetch([tuple(ga.split(':')) + (v,) for ga, v in chosen.items()])
        new = dict((f'{c.split(":")[0]}:{c.split(":")[1]}', pins.get(':'.join(c.split(':')[:2]), c.split(':')[2])) for c, _ in roots)
        edges = {}
        frontier = list(new)
        seen = set()
        while frontier:
            ga = frontier.pop()
            if ga in seen: continue
            seen.add(ga)
            g, a = ga.split(':'); v = chosen.get(ga, new[ga])
            if not os.path.exists(pom_path(g, a, v)): continue
            _, deps = read_pom(g, a, v)
            edges[ga] = []
            for dg, da, dv, _ in deps:
                dga = f'{dg}:{da}'
                if dga in skips or not dv: continue
                dv = pins.get(dga, dv)
                if dga not in new or vkey(dv) > vkey(new[dga]) and dga not in pins: new[dga] = dv
                edges[ga].append(dga); frontier.append(dga)
        if new == chosen: break
        chosen = new
    # scope: compile if reachable from a compile root
    comp = set(); stack = [':'.join(c.split(':')[:2]) for c, sc in roots if sc == 'compile']
    while stack:
        ga = stack.pop()
        if ga in comp: continue
        comp.add(ga); stack += edges.get(ga, [])
    out = []
    for ga in sorted(chosen):
        g, a = ga.split(':'); v = chosen[ga]
        packaging, _ = read_pom(g, a, v)
        typ = 'aar' if packaging == 'aar' or ga in classifiers else 'jar'
        scope = 'compile' if ga in comp else 'test'
        out.append(f'    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>'
                   + (f'<classifier>{classifiers[ga]}</classifier>' if ga in classifiers else '')
                   + (f'<type>aar</type>' if typ == 'aar' else '') + (f'<scope>test</scope>' if scope == 'test' else '')
                   + '<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>')
    print('\n'.join(out))

main()
