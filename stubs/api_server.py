#!/usr/bin/env python3
"""Stand-in for the app's API server (Util.BASE_URL and Util.BASE_URL_FOR_AD), which can't be had here.

Python 3 standard library only:  python3 stubs/api_server.py PORT CATALOG
The catalog holds categories, videos (oldest first), ads and the YouTube API key; all else is kept
in memory. Lists are pages of 10 from offset; filter, package and count are not used.
"""
import json
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

with open(sys.argv[2]) as f:
    catalog = json.load(f)
videos = catalog["videos"]
devices, watches, favourites, comments = {}, [], set(), []
reports, reviews, ad_free, ads_seen = [], [], [], []


def page(q, vs):
    offset = int(q.get("offset", 0))
    return vs[offset:offset + 10]


def watched(user):
    """Last watched first, each once."""
    ids = []
    for u, v in reversed(watches):
        if u == user and v not in ids:
            ids.append(v)
    return ids


def of(key, value):
    return [v for v in videos if v[key] == int(value)]


def toggle(q):
    key = (q["userid"], q["videoid"])
    favourites.symmetric_difference_update({key})
    return {"favourite": key in favourites, "videos": []}


def record(store, value):
    store.append(value)
    return "ok"


APPAPI = {
    "getUserId": lambda q: str(devices.setdefault(q["deviceid"], len(devices) + 1)),
    "getHomeVideos": lambda q: page(q, videos),
    "getHomeVideosByCategoryId": lambda q: page(q, of("categoryid", q["categoryid"])),
    "getHomeVideosBySubCategoryId": lambda q: page(q, of("subcategoryid", q["subcategoryid"])),
    "getLatestVideos": lambda q: page(q, videos[::-1]),
    "getHDVideos": lambda q: page(q, [v for v in videos if v["hd"]]),
    "getTrendingVideos": lambda q: page(q, sorted(videos, key=lambda v: -sum(w[1] == v["id"] for w in watches))),
    "getSearchVideos": lambda q: page(q, [v for v in videos if q["keyword"].lower() in v["title"].lower()]),
    "getHistoryVideos2": lambda q: page(q, [v for i in watched(q["userid"]) for v in videos if v["id"] == i]),
    "insertUserVideo": lambda q: record(watches, (q["userid"], q["videoid"])),
    "updateVideoError": lambda q: record(reports, (q["userid"], q["videoid"], q["reason"])),
    "saveReview": lambda q: record(reviews, (q["userid"], q["review"])),
    "addComment": lambda q: record(comments, {"userid": q["userid"], "comment": q["comment"], "videoid": q["videoid"]}),
    "updateOnServerThatUserMadeAdFree": lambda q: record(ad_free, q["userid"]),
    "setFavouriteVideo2": toggle,
    "getFavouriteVideos2": lambda q: [v for v in videos if (q["userid"], v["id"]) in favourites],
    "getSuggestedVideos2": lambda q: {
        "favourite": (q["userid"], q["videoid"]) in favourites,
        "videos": [v for v in of("categoryid", q["categoryid"]) if v["id"] != q["videoid"]]},
    "getCategories": lambda q: catalog["categories"],
    "getComments": lambda q: [c for c in comments if c["videoid"] == q["videoid"]],
    "getSettings": lambda q: {"youtubeApi": catalog["youtubeApi"], "adsVisibility": q["userid"] not in ad_free},
    "getNotificationVideo": lambda q: next((v for v in videos[::-1] if v["id"] not in watched(q["userid"])), None),
}

# The ad server is a plain stand-in: each uid is shown every catalog ad once.
ADSTACK = {
    "getAdsForVideoApp": lambda q: next((a for a in catalog["ads"] if (q["uid"], a["id"]) not in ads_seen), None),
    "updateAdsSeen": lambda q: record(ads_seen, (q["uid"], q["adid"])),
}
ADSTACK["updateBackAdsSeen"] = ADSTACK["updateAdsSeen"]


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlsplit(self.path)
        q = {k: v[0] for k, v in parse_qs(url.query, keep_blank_values=True).items()}
        folder, _, name = url.path.strip("/").partition("/")
        handler = {"appapi": APPAPI, "adstack": ADSTACK}.get(folder, {}).get(name.removesuffix(".php"))
        if handler is None:
            return self.answer(404, "unknown endpoint")
        if folder == "appapi" and q.get("dbname") != "spt_santali_songs":
            return self.answer(400, "unknown dbname")
        self.answer(200, handler(q))

    def answer(self, status, body):
        self.send_response(status)
        self.end_headers()
        self.wfile.write((body if isinstance(body, str) else json.dumps(body)).encode())

    def log_message(self, *args):
        pass


ThreadingHTTPServer(("127.0.0.1", int(sys.argv[1])), Handler).serve_forever()
