#!/usr/bin/env python3
"""Compiles repeatedly and puts every source file that still fails on excluded-sources.txt.

To bring files into the build: delete their lines from excluded-sources.txt, then run
`python3 tools/exclude-loop.py` from the root. It only adds lines; it stops with "OK after N", or
prints a failure that is in no source file (stubs/ or the generated R) for you to fix.
"""
import os, re, subprocess, sys

os.chdir(sys.argv[1] if len(sys.argv) > 1 else os.path.join(os.path.dirname(__file__), '..'))
LIST = 'excluded-sources.txt'
failing = re.compile(r'^\[ERROR\] (?:/[^ ]*?)/target/filtered-src/([^ :]+\.(?:java|kt))')
for round_ in range(60):
    run = subprocess.run(['mvn', '-B', '-o', '-q', 'compile'], capture_output=True, text=True)
    if run.returncode == 0:
        print('OK after', round_)
        break
    bad = {m.group(1) for m in map(failing.match, (run.stdout + run.stderr).splitlines()) if m}
    if not bad:
        print('failure without source errors')
        print((run.stdout + run.stderr)[-3000:])
        sys.exit(1)
    listed = {line.strip() for line in open(LIST) if line.strip()} | bad
    with open(LIST, 'w') as out:
        out.writelines(path + '\n' for path in sorted(listed))
    print('round', round_, 'excluded +', len(bad), 'total', len(listed), flush=True)
