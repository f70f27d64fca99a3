#!/usr/bin/env python3
"""Lays target/src: a link to every source of src/main/java and of each stubs/<name>/ folder, less the files named in
left-out.txt (first-commit sources that do not compile yet; one path a line, '#' starts a comment).
Args: <basedir> <build dir>"""
import os, shutil, sys
base, target = sys.argv[1], sys.argv[2]
out = os.path.join(target, 'src')
left = set()
if os.path.exists(os.path.join(base, 'left-out.txt')):
    for line in open(os.path.join(base, 'left-out.txt'), encoding='utf-8'):
        line = line.split('#')[0].strip()
        if line: left.add(line)
roots = [os.path.join(base, 'src/main/java')]
stubs = os.path.join(base, 'stubs')
if os.path.isdir(stubs):
    roots += sorted(os.path.join(stubs, d) for d in os.listdir(stubs) if os.path.isdir(os.path.join(stubs, d)))
shutil.rmtree(out, ignore_errors=True)
n = 0
for root in roots:
    for d, _, files in os.walk(root):
        for f in files:
            if not f.endswith(('.kt', '.java')): continue
            p = os.path.join(d, f)
            if os.path.relpath(p, base) in left: continue
            dest = os.path.join(out, os.path.relpath(p, root))
            os.makedirs(os.path.dirname(dest), exist_ok=True)
            os.symlink(p, dest)
            n += 1
print(f'select-sources: {n} sources, {len(left)} left out')
