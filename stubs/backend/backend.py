#!/usr/bin/env python3
"""Stand-in for the store's web backend, which can't be had here, and for the map directions service.

It serves data.json on 127.0.0.1, port 80 (http) and 443 (https, with server.pem), to every host
name in the hosts file beside it:
  GET  .../services?action=...    the store's catalogue, filtered by store (stid), category and id
  POST .../services               forms and view counters; records what it got, prints one line per
                                  post and answers {"msg": "added"}, or another msg and records nothing
  GET  .../posts                  what was recorded so far, and the view counts, as JSON
  GET  /admin/uploads/<name>      an image from images/
  GET  /maps/api/directions/json  a route from origin to destination, in a few straight steps

  python3 stubs/backend/backend.py                 runs the server until stopped
  python3 stubs/backend/backend.py COMMAND [ARG..] runs the server while COMMAND runs, exits with its code
"""
import json, os, ssl, subprocess, sys, threading
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

HERE = os.path.dirname(os.path.abspath(__file__))
with open(os.path.join(HERE, 'data.json')) as f:
    DATA = json.load(f)

# action: (list in data.json, query filters beside the store as (parameter, item key))
LISTS = {'cat': ('categories', []), 'pro': ('products', [('catid', 'catid')]), 'services': ('services', []),
         'offers': ('offers', []), 'partners': ('partners', []), 'brand': ('brands', []),
         'branches': ('branches', []), 'news': ('news', []), 'gallery': ('gallery', [])}
DETAILS = {'prodetails': ('products', 'proid'), 'serdetails': ('services', 'serid'),
           'offerdetails': ('offers', 'offerid'), 'newsdetails': ('news', 'newsid')}
# form action: the fields it needs
POSTS = {'reg': ['stid', 'type', 'osv', 'name', 'key', 'lan'], 'viewpage': ['stid', 'pageid'],
         'viewpro': ['stid', 'proid'], 'viewser': ['stid', 'serid'],
         'contact': ['stid', 'name', 'sub', 'email', 'msg'], 'subs': ['stid', 'name', 'email', 'mobile'],
         'askstuff': ['stid', 'proid', 'name', 'email', 'ques'], 'askhelp': ['stid', 'serid', 'name', 'email', 'gues'],
         'askoffer': ['stid', 'offerid', 'name', 'email', 'ques']}
COUNTED = {'viewpage': 'pageid', 'viewpro': 'proid', 'viewser': 'serid'}

posts, counts, lock = [], {}, threading.Lock()


def matches(item, query, filters):
    """An item matches when its store and every given filter equal the query's values."""
    for param, key in [('stid', 'stid')] + filters:
        if param in query and str(item.get(key)) != query[param]:
            return False
    return True


def answer_get(query):
    action = query.get('action', '')
    if action in LISTS:
        name, filters = LISTS[action]
        return [i for i in DATA[name] if matches(i, query, filters)]
    if action in DETAILS:
        name, param = DETAILS[action]
        found = [i for i in DATA[name] if str(i['id']) == query.get(param) and matches(i, query, [])]
        return found[0] if found else {}
    if action == 'whatsnew':
        out = []
        for entry in (e for e in DATA['whatsnew'] if matches(e, query, [])):
            source = 'products' if entry['type'] == 'pro' else 'services'
            item = next(i for i in DATA[source] if i['id'] == entry['id'])
            out.append(dict(item, type=entry['type']))
        return out
    if action == 'noti':
        return sorted((i for i in DATA['notifications'] if matches(i, query, [])), key=lambda i: -i['id'])
    if action in ('about', 'contact'):
        found = [i for i in DATA[action] if matches(i, query, [])]
        return found[0] if found else {}
    if action == 'getstore':
        found = [s for s in DATA['stores'] if s['key'] == query.get('keys')]
        return {'id': found[0]['id'], 'name': found[0]['name']} if found else {}
    return {'msg': 'unknown action'}


def answer_post(form):
    action = form.get('action', '')
    if action not in POSTS:
        return {'msg': 'unknown action'}
    missing = [f for f in POSTS[action] if not form.get(f)]
    if missing:
        return {'msg': 'missing ' + ', '.join(missing)}
    with lock:
        posts.append(form)
        line = 'POST ' + json.dumps(form, sort_keys=True)
        if action in COUNTED:
            key = action + ':' + form[COUNTED[action]]
            counts[key] = counts.get(key, 0) + 1
            line += ' count=%d' % counts[key]
    print(line, flush=True)
    return {'msg': 'added'}


def directions(query):
    """A route of four straight steps from origin to destination."""
    (lat1, lng1), (lat2, lng2) = [map(float, query[k].split(',')) for k in ('origin', 'destination')]
    points = [{'lat': lat1 + (lat2 - lat1) * i / 4, 'lng': lng1 + (lng2 - lng1) * i / 4} for i in range(5)]
    steps = [{'start_location': points[i], 'end_location': points[i + 1]} for i in range(4)]
    return {'status': 'OK', 'routes': [{'legs': [{'steps': steps}]}]}


class Handler(BaseHTTPRequestHandler):
    # HTTP/1.1 answers the app's "Expect: 100-continue" at once, where HTTP/1.0 made each post wait 3 s.
    protocol_version = 'HTTP/1.1'

    def reply(self, status, body, kind='application/json'):
        self.send_response(status)
        self.send_header('Content-Type', kind)
        self.send_header('Content-Length', str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def send_json(self, value):
        self.reply(200, json.dumps(value).encode())

    def do_GET(self):
        url = urlparse(self.path)
        query = {k: v[0] for k, v in parse_qs(url.query).items()}
        if url.path.startswith('/admin/uploads/'):
            name = os.path.basename(url.path)
            path = os.path.join(HERE, 'images', name)
            if not os.path.isfile(path):
                return self.reply(404, b'not found', 'text/plain')
            with open(path, 'rb') as f:
                return self.reply(200, f.read(), 'image/png')
        if url.path == '/maps/api/directions/json':
            return self.send_json(directions(query))
        if url.path.endswith('/posts'):
            with lock:
                return self.send_json({'posts': posts, 'counts': counts})
        if url.path.endswith('services'):
            return self.send_json(answer_get(query))
        self.reply(404, b'not found', 'text/plain')

    def do_POST(self):
        if not urlparse(self.path).path.endswith('services'):
            return self.reply(404, b'not found', 'text/plain')
        body = self.rfile.read(int(self.headers.get('Content-Length', 0))).decode('utf-8')
        self.send_json(answer_post({k: v[0] for k, v in parse_qs(body).items()}))

    def log_message(self, format, *args):
        pass


class Server(ThreadingHTTPServer):
    def handle_error(self, request, client_address):
        # A client that went away before its reply (a test that ended) is no error of the server's.
        if not isinstance(sys.exc_info()[1], ConnectionError):
            super().handle_error(request, client_address)


def serve():
    http = Server(('127.0.0.1', 80), Handler)
    https = Server(('127.0.0.1', 443), Handler)
    context = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
    context.load_cert_chain(os.path.join(HERE, 'server.pem'))
    https.socket = context.wrap_socket(https.socket, server_side=True)
    for server in (http, https):
        threading.Thread(target=server.serve_forever, daemon=True).start()
    print('backend stand-in listening on 127.0.0.1:80 and :443', flush=True)
    return http, https


if __name__ == '__main__':
    servers = serve()
    if len(sys.argv) > 1:
        code = subprocess.call(sys.argv[1:])
        for server in servers:
            server.shutdown()
        sys.exit(code)
    threading.Event().wait()
