#!/usr/bin/env python3
"""Stand-in for the app's servers: serves the sample data in stubs/data on this machine.

  python3 stubs/server.py [PORT]        (default 8765; the app reads it from -Demoji.server)

/dom_sar_astra.sqlite  the sticker database, built from stubs/data/stickers.sql at start
/stickers/<name>.png   the sticker images
/pickupLines/<c>.json  the pickup lines of a category (what the Firebase stand-in asks for)
"""
import functools
import http.server
import os
import sqlite3
import sys
import tempfile

DATA = os.path.join(os.path.dirname(os.path.abspath(__file__)), "data")


def build_database():
    path = os.path.join(tempfile.mkdtemp(), "dom_sar_astra.sqlite")
    with open(os.path.join(DATA, "stickers.sql")) as script, sqlite3.connect(path) as db:
        db.executescript(script.read())
    return path


class Handler(http.server.SimpleHTTPRequestHandler):
    database = None

    def translate_path(self, path):
        if path.split("?")[0] == "/dom_sar_astra.sqlite":
            return self.database
        return super().translate_path(path)


if __name__ == "__main__":
    Handler.database = build_database()
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8765
    server = http.server.ThreadingHTTPServer(("127.0.0.1", port), functools.partial(Handler, directory=DATA))
    print("serving %s on http://127.0.0.1:%d" % (DATA, port), flush=True)
    server.serve_forever()
