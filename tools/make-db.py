#!/usr/bin/env python3
# Builds the question-bank asset (kaoyan_3.db) from src/main/sql/kaoyan_3.sql.
# Usage: make-db.py <output.db>
import os
import sqlite3
import sys

sql = os.path.join(os.path.dirname(os.path.abspath(__file__)), "..", "src", "main", "sql", "kaoyan_3.sql")
out = sys.argv[1]
if os.path.exists(out):
    os.remove(out)
with open(sql, encoding="utf-8") as f:
    script = f.read()
db = sqlite3.connect(out)
db.executescript(script)
db.commit()
db.close()
