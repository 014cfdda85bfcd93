/*
 * STAND-IN for the glsdk native core (not the real library): signer, scheduler, credentials,
 * builder and node objects, plus an in-memory replacement of the remote node service they talk
 * to. All nodes of the process live in one registry guarded by g_mu.
 */
#include "glsdk.h"

#include <ctype.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <time.h>

#include <openssl/evp.h>
#include <openssl/rand.h>
#include <openssl/sha.h>


/* ---- opening state of every new node, and other constants of the stand-in service ---- */
#define OPENING_ONCHAIN_MSAT 100000000ULL     /* one confirmed output of 100_000 sat */
#define CHANNEL_CAPACITY_MSAT 1000000000ULL   /* 1_000_000 sat channel to the stand-in peer */
#define CHANNEL_TO_US_MSAT 500000000ULL       /* 500_000 sat of it on our side */
#define CHANNEL_RESERVE_MSAT (CHANNEL_CAPACITY_MSAT / 100)
#define ONCHAIN_FEE_SAT 500ULL
#define INVOICE_EXPIRY_SECS 3600
#define BLOCK_HEIGHT_BITCOIN 850000
#define BLOCK_HEIGHT_REGTEST 150
#define PEER_SEED "glsdk stand-in peer"
#define PEER_NETADDR "127.0.0.1:9735"
#define NODE_VERSION "stand-in"
#define CREDS_MAGIC "GLSDKSTUBCREDS"
#define CREDS_VERSION 1

enum { NET_BITCOIN = 1, NET_REGTEST };
enum { OUT_UNCONFIRMED = 1, OUT_CONFIRMED, OUT_SPENT };
enum { INV_UNPAID = 1, INV_PAID, INV_EXPIRED };
enum { PAY_COMPLETE = 1, PAY_PENDING, PAY_FAILED };
enum { PAYMENT_PENDING = 1, PAYMENT_COMPLETE, PAYMENT_FAILED };
enum { IDX_CREATED = 1, IDX_UPDATED };
enum { CHANNELD_NORMAL = 3 };
enum { OPEN_REGISTER, OPEN_RECOVER, OPEN_EITHER };

/* ---- service state ---- */

typedef struct { char txid[65]; uint32_t vout; uint64_t msat; int status; char *address; } output_t;

typedef struct {
    char *label, *description, *bolt11;
    uint8_t hash[32], preimage[32];
    int paid, has_amount;
    uint64_t amount, received, paid_at, expires_at, cidx, uidx, seq;
} invoice_t;

typedef struct {
    uint8_t hash[32], preimage[32], dest[33];
    int status;
    uint64_t amount, created_at, cidx, uidx, seq;
    char *bolt11, *description;
} pay_t;

typedef struct event { struct event *next; wbuf w; } event_t;
typedef struct stream stream_t;

typedef struct nstate {
    uint8_t id[33];
    int network;
    uint64_t to_us;
    output_t *outs;
    size_t nouts;
    invoice_t *invs;
    size_t ninvs;
    pay_t *pays;
    size_t npays;
    char **addrs;
    size_t naddrs;
    uint64_t inv_upd, pay_upd, seq;
    uint32_t addr_count, tx_count;
    stream_t *streams;
    node_t *nodes;
    struct nstate *next;
} nstate;

typedef struct run { uint8_t id[33]; int count; struct run *next; } run_t;

static nstate *g_nodes;
static run_t *g_runs;   /* running signers per node id */

/* ---- ref-counted objects ---- */

typedef struct obj { int refs; void (*release)(struct obj *); } obj;

static void *obj_new(size_t size, void (*release)(obj *))
{
    obj *o = calloc(1, size);
    o->refs = 1;
    o->release = release;
    return o;
}

static void *obj_ref(void *p)
{
    if (p) __atomic_add_fetch(&((obj *)p)->refs, 1, __ATOMIC_SEQ_CST);
    return p;
}

static void obj_unref(void *p)  /* g_mu NOT held */
{
    obj *o = p;
    if (!o || __atomic_sub_fetch(&o->refs, 1, __ATOMIC_SEQ_CST)) return;
    if (o->release) o->release(o);
    free(o);
}

typedef struct { uint8_t *d; size_t n; } bytes_t;

static bytes_t bytes_dup(bytes_t b)
{
    bytes_t c = { malloc(b.n + 1), b.n };
    memcpy(c.d, b.d ? b.d : (uint8_t *)"", b.n);
    return c;
}

/* Config and Scheduler: a network and a developer cert */
typedef struct { obj o; int network; bytes_t cert; } netcert_t;
typedef struct { obj o; bytes_t cert, key; } devcert_t;
typedef struct { obj o; int network; uint8_t id[33]; bytes_t cert; } creds_t;
typedef struct { obj o; uint8_t seed[64]; size_t seed_len; uint8_t id[33]; } signer_t;
typedef struct { obj o; uint8_t id[33]; int running; } handle_t;
typedef struct { obj o; int network; bytes_t cert; listener_t *listener; } builder_t;

struct node {
    obj o;
    nstate *ns;
    bytes_t cert;
    int disconnected, runs_signer;
    listener_t *listener;
    node_t *next;
};

struct stream {
    obj o;
    nstate *ns;
    node_t *node;
    int ended;
    event_t *head, *tail;
    stream_t *next;
};

static void netcert_release(obj *o) { free(((netcert_t *)o)->cert.d); }
static void creds_release(obj *o) { free(((creds_t *)o)->cert.d); }

static void devcert_release(obj *o)
{
    free(((devcert_t *)o)->cert.d); free(((devcert_t *)o)->key.d);
}

/* ---- helpers ---- */

/* the precise clock, as the JVM's: time() reads the coarse one, which may lag a second boundary */
uint64_t now_secs(void)
{
    struct timespec ts;
    clock_gettime(CLOCK_REALTIME, &ts);
    return (uint64_t)ts.tv_sec;
}

/* SHA-256 of a || b (both short) */
static void sha256_2(const void *a, size_t an, const void *b, size_t bn, uint8_t out[32])
{
    uint8_t buf[256];
    memcpy(buf, a, an);
    memcpy(buf + an, b, bn);
    SHA256(buf, an + bn, out);
}

static void derive(const uint8_t id[33], const char *what, char hex[65])
{
    uint8_t h[32];
    sha256_2(id, 33, what, strlen(what), h);
    hex_encode(hex, h, 32);
}

static void peer_id(uint8_t out[33])
{
    out[0] = 2;
    SHA256((const uint8_t *)PEER_SEED, strlen(PEER_SEED), out + 1);
}

static void id_from_seed(const uint8_t *seed, size_t n, uint8_t id[33])
{
    id[0] = 2;
    SHA256(seed, n, id + 1);
}

static const char *net_name(int net) { return net == NET_REGTEST ? "regtest" : "bitcoin"; }
static const char *net_hrp(int net) { return net == NET_REGTEST ? "bcrt" : "bc"; }
static uint32_t block_height(int net) { return net == NET_REGTEST ? BLOCK_HEIGHT_REGTEST : BLOCK_HEIGHT_BITCOIN; }

static uint64_t spendable(const nstate *s)
{
    return s->to_us > CHANNEL_RESERVE_MSAT ? s->to_us - CHANNEL_RESERVE_MSAT : 0;
}

static uint64_t receivable(const nstate *s)
{
    uint64_t in = CHANNEL_CAPACITY_MSAT - s->to_us;
    return in > CHANNEL_RESERVE_MSAT ? in - CHANNEL_RESERVE_MSAT : 0;
}

static uint64_t onchain_sum(const nstate *s, int status)
{
    uint64_t sum = 0;
    for (size_t i = 0; i < s->nouts; i++)
        if (s->outs[i].status == status) sum += s->outs[i].msat;
    return sum;
}

/* removes item from a singly linked list starting at head */
#define UNLINK(type, head, item)                              \
    for (type **pp_ = &(head); *pp_; pp_ = &(*pp_)->next)     \
        if (*pp_ == (item)) {                                 \
            *pp_ = (item)->next;                              \
            break;                                            \
        }

#define PUSH(arr, n) (arr = realloc(arr, ((n) + 1) * sizeof *(arr)), memset(&(arr)[n], 0, sizeof *(arr)), &(arr)[(n)++])

static void add_output(nstate *s, const char *txid, uint32_t vout, uint64_t msat, int status, const char *addr)
{
    output_t *o = PUSH(s->outs, s->nouts);
    snprintf(o->txid, sizeof o->txid, "%s", txid);
    o->vout = vout;
    o->msat = msat;
    o->status = status;
    o->address = addr ? strdup(addr) : NULL;
}

static nstate *ns_find(const uint8_t id[33], int net)
{
    for (nstate *s = g_nodes; s; s = s->next)
        if (s->network == net && !memcmp(s->id, id, 33)) return s;
    return NULL;
}

static nstate *ns_create(const uint8_t id[33], int net)
{
    nstate *s = calloc(1, sizeof *s);
    char txid[65];
    memcpy(s->id, id, 33);
    s->network = net;
    s->to_us = CHANNEL_TO_US_MSAT;
    derive(id, "opening output", txid);
    add_output(s, txid, 0, OPENING_ONCHAIN_MSAT, OUT_CONFIRMED, NULL);
    s->next = g_nodes;
    g_nodes = s;
    return s;
}

static run_t *run_get(const uint8_t id[33], int create)
{
    for (run_t *r = g_runs; r; r = r->next)
        if (!memcmp(r->id, id, 33)) return r;
    if (!create) return NULL;
    run_t *r = calloc(1, sizeof *r);
    memcpy(r->id, id, 33);
    r->next = g_runs;
    g_runs = r;
    return r;
}

static int signer_running(const uint8_t id[33])
{
    run_t *r = run_get(id, 0);
    return r && r->count > 0;
}

/* 12..24 lowercase words (a multiple of 3), single spaces; fills the BIP39 seed */
static int phrase_seed(const char *phrase, uint8_t seed[64])
{
    while (*phrase == ' ') phrase++;
    size_t n = strlen(phrase);
    while (n && phrase[n - 1] == ' ') n--;
    int words = n > 0;
    for (size_t i = 0; i < n; i++) {
        if (phrase[i] == ' ') {
            if (phrase[i + 1] == ' ') return -1;
            words++;
        } else if (phrase[i] < 'a' || phrase[i] > 'z') {
            return -1;
        }
    }
    if (words < 12 || words > 24 || words % 3) return -1;
    return PKCS5_PBKDF2_HMAC(phrase, (int)n, (const uint8_t *)"mnemonic", 8, 2048, EVP_sha512(), 64, seed) == 1 ? 0 : -1;
}

static int read_enum(RustBuffer b, int max)
{
    rbuf r = r_init(b);
    int v = (int)r_u32(&r);
    rb_free(b);
    return r.err || v < 1 || v > max ? 0 : v;
}

static char *opt_str(RustBuffer b)
{
    rbuf r = r_init(b);
    char *s = r_ostr(&r);
    rb_free(b);
    return s;
}

static int opt_u64(RustBuffer b, uint64_t *v)
{
    rbuf r = r_init(b);
    int has = r_ou64(&r, v);
    rb_free(b);
    return has;
}

static int opt_u32(RustBuffer b, uint32_t *v)  /* also enums */
{
    rbuf r = r_init(b);
    int has = r_u8(&r);
    *v = has ? r_u32(&r) : 0;
    rb_free(b);
    return has;
}

static uint8_t *opt_bytes(RustBuffer b, size_t *n)
{
    rbuf r = r_init(b);
    uint8_t *p = r_u8(&r) ? r_bytes(&r, n) : NULL;
    rb_free(b);
    return p;
}

static RustBuffer bytes_result(const uint8_t *p, size_t n, RustCallStatus *st)
{
    wbuf w = { 0 };
    w_u32(&w, (uint32_t)n); w_bytes(&w, p, n);
    return w_done(&w, st);
}

#define OBJ_FNS(name)                                                                              \
    void *uniffi_glsdk_fn_clone_##name(void *p, RustCallStatus *st) { (void)st; return obj_ref(p); } \
    void uniffi_glsdk_fn_free_##name(void *p, RustCallStatus *st) { (void)st; obj_unref(p); }
OBJ_FNS(config) OBJ_FNS(credentials) OBJ_FNS(developercert) OBJ_FNS(handle) OBJ_FNS(node)
OBJ_FNS(nodebuilder) OBJ_FNS(nodeeventstream) OBJ_FNS(scheduler) OBJ_FNS(signer)

/* ---- Config, DeveloperCert, Scheduler ---- */

static netcert_t *netcert_new(int network, bytes_t cert)
{
    netcert_t *c = obj_new(sizeof *c, netcert_release);
    c->network = network;
    c->cert = bytes_dup(cert);
    return c;
}

void *uniffi_glsdk_fn_constructor_config_new(RustCallStatus *st)
{
    (void)st;
    return netcert_new(NET_BITCOIN, (bytes_t){ NULL, 0 });
}

static void *with_network(void *ptr, RustBuffer network, RustCallStatus *st)
{
    netcert_t *c = ptr, *out = NULL;
    int net = read_enum(network, 2);
    if (net) out = netcert_new(net, c->cert);
    else fail(st, E_ARGUMENT, "network", "invalid network");
    obj_unref(c);
    return out;
}

static void *with_cert(void *ptr, void *cert)
{
    netcert_t *c = ptr;
    netcert_t *out = netcert_new(c->network, ((devcert_t *)cert)->cert);
    obj_unref(c); obj_unref(cert);
    return out;
}

void *uniffi_glsdk_fn_method_config_with_network(void *ptr, RustBuffer network, RustCallStatus *st)
{
    return with_network(ptr, network, st);
}

void *uniffi_glsdk_fn_method_config_with_developer_cert(void *ptr, void *cert, RustCallStatus *st)
{
    (void)st;
    return with_cert(ptr, cert);
}

void *uniffi_glsdk_fn_constructor_developercert_new(RustBuffer cert, RustBuffer key, RustCallStatus *st)
{
    devcert_t *d = obj_new(sizeof *d, devcert_release);
    rbuf rc = r_init(cert), rk = r_init(key);
    d->cert.d = r_bytes(&rc, &d->cert.n);
    d->key.d = r_bytes(&rk, &d->key.n);
    rb_free(cert); rb_free(key);
    if (rc.err || rk.err) {
        fail(st, E_ARGUMENT, "cert", "malformed byte array");
        obj_unref(d);
        return NULL;
    }
    return d;
}

void *uniffi_glsdk_fn_constructor_scheduler_new(RustBuffer network, RustCallStatus *st)
{
    int net = read_enum(network, 2);
    if (net) return netcert_new(net, (bytes_t){ NULL, 0 });
    fail(st, E_ARGUMENT, "network", "invalid network");
    return NULL;
}

void *uniffi_glsdk_fn_method_scheduler_with_developer_cert(void *ptr, void *cert, RustCallStatus *st)
{
    (void)st;
    return with_cert(ptr, cert);
}

/* ---- Credentials ---- */

static creds_t *creds_new(int network, const uint8_t id[33], bytes_t cert)
{
    creds_t *c = obj_new(sizeof *c, creds_release);
    c->network = network;
    memcpy(c->id, id, 33);
    c->cert = bytes_dup(cert);
    return c;
}

/* the creds bytes as a ByteArray: i32 length, magic, version, network, node id, u32 + cert */
static void creds_write(wbuf *w, int network, const uint8_t id[33], bytes_t cert)
{
    w_u32(w, (uint32_t)(strlen(CREDS_MAGIC) + 2 + 33 + 4 + cert.n));
    w_bytes(w, CREDS_MAGIC, strlen(CREDS_MAGIC)); w_u8(w, CREDS_VERSION); w_u8(w, network);
    w_bytes(w, id, 33); w_u32(w, (uint32_t)cert.n); w_bytes(w, cert.d, cert.n);
}

/* parses a top-level ByteArray of creds; NULL when it is not the stand-in's format */
static creds_t *creds_parse(RustBuffer raw)
{
    rbuf r = r_init(raw);
    size_t n;
    uint8_t *b = r_bytes(&r, &n);
    creds_t *c = NULL;
    size_t m = strlen(CREDS_MAGIC), head = m + 2 + 33 + 4;
    rb_free(raw);
    if (!r.err && !r.left && n >= head && !memcmp(b, CREDS_MAGIC, m) && b[m] == CREDS_VERSION &&
        (b[m + 1] == NET_BITCOIN || b[m + 1] == NET_REGTEST)) {
        const uint8_t *q = b + m + 35;
        uint32_t cl = (uint32_t)q[0] << 24 | q[1] << 16 | q[2] << 8 | q[3];
        if (cl == n - head) c = creds_new(b[m + 1], b + m + 2, (bytes_t){ b + head, cl });
    }
    free(b);
    return c;
}

void *uniffi_glsdk_fn_constructor_credentials_load(RustBuffer raw, RustCallStatus *st)
{
    creds_t *c = creds_parse(raw);
    if (!c) fail(st, E_UNPARSEABLE_CREDS, NULL, NULL);
    return c;
}

RustBuffer uniffi_glsdk_fn_method_credentials_node_id(void *ptr, RustCallStatus *st)
{
    RustBuffer b = bytes_result(((creds_t *)ptr)->id, 33, st);
    obj_unref(ptr);
    return b;
}

RustBuffer uniffi_glsdk_fn_method_credentials_save(void *ptr, RustCallStatus *st)
{
    creds_t *c = ptr;
    wbuf w = { 0 };
    creds_write(&w, c->network, c->id, c->cert);
    obj_unref(c);
    return w_done(&w, st);
}

/* ---- Signer and Handle ---- */

static signer_t *signer_from_seed(const uint8_t *seed, size_t n)
{
    signer_t *s = obj_new(sizeof *s, NULL);
    memcpy(s->seed, seed, n);
    s->seed_len = n;
    id_from_seed(seed, n, s->id);
    return s;
}

void *uniffi_glsdk_fn_constructor_signer_new(RustBuffer phrase, RustCallStatus *st)
{
    char *p = rb_string(phrase);
    uint8_t seed[64];
    int bad = phrase_seed(p, seed);
    free(p);
    if (bad) {
        fail(st, E_PHRASE, NULL, NULL);
        return NULL;
    }
    return signer_from_seed(seed, 64);
}

void *uniffi_glsdk_fn_constructor_signer_new_from_seed(RustBuffer seed, RustCallStatus *st)
{
    rbuf r = r_init(seed);
    size_t n;
    uint8_t *b = r_bytes(&r, &n);
    signer_t *s = NULL;
    rb_free(seed);
    if (r.err || n < 32 || n > 64) fail(st, E_ARGUMENT, "seed", "a seed is 32 to 64 bytes");
    else s = signer_from_seed(b, n);
    free(b);
    return s;
}

RustBuffer uniffi_glsdk_fn_method_signer_node_id(void *ptr, RustCallStatus *st)
{
    RustBuffer b = bytes_result(((signer_t *)ptr)->id, 33, st);
    obj_unref(ptr);
    return b;
}

void *uniffi_glsdk_fn_method_signer_authenticate(void *ptr, void *creds, RustCallStatus *st)
{
    signer_t *s = ptr, *out = NULL;
    if (memcmp(s->id, ((creds_t *)creds)->id, 33))
        fail(st, E_ARGUMENT, "creds", "credentials belong to another node");
    else out = signer_from_seed(s->seed, s->seed_len);
    obj_unref(s); obj_unref(creds);
    return out;
}

static void handle_stop(handle_t *h)
{
    int was;
    LOCK();
    was = h->running;
    if (was) run_get(h->id, 1)->count--;
    h->running = 0;
    UNLOCK();
    if (was) LOGI("signer stopped");
}

static void handle_release(obj *o) { handle_stop((handle_t *)o); }

void *uniffi_glsdk_fn_method_signer_start(void *ptr, RustCallStatus *st)
{
    (void)st;
    signer_t *s = ptr;
    handle_t *h = obj_new(sizeof *h, handle_release);
    memcpy(h->id, s->id, 33);
    h->running = 1;
    LOCK();
    run_get(h->id, 1)->count++;
    UNLOCK();
    obj_unref(s);
    LOGI("signer started");
    return h;
}

void uniffi_glsdk_fn_method_handle_stop(void *ptr, RustCallStatus *st)
{
    (void)st;
    handle_stop(ptr);
    obj_unref(ptr);
}

/* ---- Scheduler register/recover ---- */

static creds_t *sched_open(netcert_t *sc, signer_t *s, int mode, RustCallStatus *st)
{
    char hex[67];
    creds_t *c = NULL;
    hex_encode(hex, s->id, 33);
    LOCK();
    nstate *ns = ns_find(s->id, sc->network);
    if (mode == OPEN_REGISTER && ns) fail(st, E_DUPLICATE, hex, NULL);
    else if (mode == OPEN_RECOVER && !ns) fail(st, E_NO_SUCH_NODE, hex, NULL);
    else if (!ns) ns_create(s->id, sc->network);
    UNLOCK();
    if (!st->code) {
        c = creds_new(sc->network, s->id, sc->cert);
        LOGI("%s node %s on %s", mode == OPEN_REGISTER ? "registered" : "recovered", hex, net_name(sc->network));
    }
    obj_unref(sc); obj_unref(s);
    return c;
}

void *uniffi_glsdk_fn_method_scheduler_register(void *ptr, void *signer, RustBuffer code, RustCallStatus *st)
{
    rb_free(code);
    return sched_open(ptr, signer, OPEN_REGISTER, st);
}

void *uniffi_glsdk_fn_method_scheduler_recover(void *ptr, void *signer, RustCallStatus *st)
{
    return sched_open(ptr, signer, OPEN_RECOVER, st);
}

/* ---- Node objects ---- */

static void stream_end_all(nstate *ns, node_t *only)  /* g_mu held */
{
    for (stream_t *s = ns->streams; s; s = s->next)
        if (!only || s->node == only) s->ended = 1;
    pthread_cond_broadcast(&g_cond);
}

static void node_release(obj *o)
{
    node_t *n = (node_t *)o;
    LOCK();
    UNLINK(node_t, n->ns->nodes, n);
    stream_end_all(n->ns, n);
    for (stream_t *s = n->ns->streams; s; s = s->next)
        if (s->node == n) s->node = NULL;
    if (n->runs_signer && !n->disconnected) run_get(n->ns->id, 1)->count--;
    UNLOCK();
    listener_unref(n->listener);
    free(n->cert.d);
}

static node_t *node_new(nstate *ns, bytes_t cert, int runs_signer, listener_t *l)  /* g_mu held */
{
    node_t *n = obj_new(sizeof *n, node_release);
    n->ns = ns;
    n->cert = bytes_dup(cert);
    n->runs_signer = runs_signer;
    n->listener = l;
    n->next = ns->nodes;
    ns->nodes = n;
    if (runs_signer) run_get(ns->id, 1)->count++;
    return n;
}

void node_unref(node_t *n) { obj_unref(n); }
int node_signer_running(node_t *n) { return signer_running(n->ns->id); }

int node_ok(node_t *n, RustCallStatus *st)
{
    if (!n->disconnected) return 1;
    fail_rpc(st, "node disconnected");
    return 0;
}

/* ---- NodeBuilder ---- */

static void builder_release(obj *o)
{
    builder_t *b = (builder_t *)o;
    free(b->cert.d);
    listener_unref(b->listener);
}

static builder_t *builder_new(int network, bytes_t cert, listener_t *l)
{
    builder_t *b = obj_new(sizeof *b, builder_release);
    b->network = network;
    b->cert = bytes_dup(cert);
    b->listener = l;
    return b;
}

void *uniffi_glsdk_fn_constructor_nodebuilder_new(void *config, RustCallStatus *st)
{
    (void)st;
    netcert_t *c = config;
    builder_t *b = builder_new(c->network, c->cert, NULL);
    obj_unref(c);
    return b;
}

void *uniffi_glsdk_fn_method_nodebuilder_with_event_listener(void *ptr, uint64_t listener, RustCallStatus *st)
{
    (void)st;
    builder_t *b = ptr;
    builder_t *out = builder_new(b->network, b->cert, listener_new(listener));
    obj_unref(b);
    return out;
}

static node_t *builder_open(builder_t *b, RustBuffer mnemonic, int mode, RustCallStatus *st)
{
    char *phrase = rb_string(mnemonic), hex[67];
    uint8_t seed[64], id[33];
    node_t *n = NULL;
    int created = 0;
    if (phrase_seed(phrase, seed)) {
        fail(st, E_PHRASE, NULL, NULL);
    } else {
        id_from_seed(seed, 64, id);
        hex_encode(hex, id, 33);
        LOCK();
        nstate *ns = ns_find(id, b->network);
        if (mode == OPEN_REGISTER && ns) fail(st, E_DUPLICATE, hex, NULL);
        else if (mode == OPEN_RECOVER && !ns) fail(st, E_NO_SUCH_NODE, hex, NULL);
        else {
            if (!ns) ns = ns_create(id, b->network), created = 1;
            n = node_new(ns, b->cert, 1, listener_ref(b->listener));
        }
        UNLOCK();
        if (n) LOGI("%s node %s on %s", created ? "registered" : "recovered", hex, net_name(b->network));
    }
    free(phrase); obj_unref(b);
    return n;
}

void *uniffi_glsdk_fn_method_nodebuilder_register(void *ptr, RustBuffer mnemonic, RustBuffer invite, RustCallStatus *st)
{
    rb_free(invite);
    return builder_open(ptr, mnemonic, OPEN_REGISTER, st);
}

void *uniffi_glsdk_fn_method_nodebuilder_recover(void *ptr, RustBuffer mnemonic, RustCallStatus *st)
{
    return builder_open(ptr, mnemonic, OPEN_RECOVER, st);
}

void *uniffi_glsdk_fn_method_nodebuilder_register_or_recover(void *ptr, RustBuffer mnemonic, RustBuffer invite, RustCallStatus *st)
{
    rb_free(invite);
    return builder_open(ptr, mnemonic, OPEN_EITHER, st);
}

void *uniffi_glsdk_fn_method_nodebuilder_connect(void *ptr, RustBuffer credentials, RustBuffer mnemonic, RustCallStatus *st)
{
    builder_t *b = ptr;
    creds_t *c = creds_parse(credentials);
    char *phrase = opt_str(mnemonic), hex[67];
    uint8_t seed[64], id[33];
    node_t *n = NULL;
    if (!c) fail(st, E_UNPARSEABLE_CREDS, NULL, NULL);
    else if (c->network != b->network) fail(st, E_ARGUMENT, "credentials", "credentials are for another network");
    else if (phrase && phrase_seed(phrase, seed)) fail(st, E_PHRASE, NULL, NULL);
    else if (phrase && (id_from_seed(seed, 64, id), memcmp(id, c->id, 33)))
        fail(st, E_ARGUMENT, "mnemonic", "mnemonic belongs to another node");
    if (!st->code) {
        LOCK();
        nstate *ns = ns_find(c->id, c->network);
        if (!ns) ns = ns_create(c->id, c->network);
        n = node_new(ns, c->cert, phrase != NULL, listener_ref(b->listener));
        UNLOCK();
        hex_encode(hex, c->id, 33);
        LOGI("connected to node %s%s", hex, phrase ? " with its signer" : "");
    }
    free(phrase); obj_unref(c); obj_unref(b);
    return n;
}

/* ---- Node: info ---- */

static void write_output(wbuf *w, const output_t *o)
{
    w_str(w, o->txid); w_u32(w, o->vout); w_u64(w, o->msat); w_u32(w, o->status); w_ostr(w, o->address);
    w_u8(w, 0);
}

static void write_unspent(wbuf *w, const nstate *s)
{
    uint32_t n = 0;
    for (size_t i = 0; i < s->nouts; i++) n += s->outs[i].status != OUT_SPENT;
    w_u32(w, n);
    for (size_t i = 0; i < s->nouts; i++)
        if (s->outs[i].status != OUT_SPENT) write_output(w, &s->outs[i]);
}

static void write_alias_color(wbuf *w, const nstate *s)
{
    char hex[67], alias[32];
    hex_encode(hex, s->id, 33);
    snprintf(alias, sizeof alias, "stand-in-%.8s", hex + 2);
    w_ostr(w, alias);
    hex[8] = 0;
    w_str(w, hex + 2);
}

#define NODE_CALL_BEGIN(ptr, st) \
    node_t *n = (ptr);           \
    nstate *s = n->ns;           \
    wbuf w = { 0 };              \
    LOCK();                      \
    if (!st->code && node_ok(n, st)) {
#define NODE_CALL_END(st) \
    }                     \
    UNLOCK();             \
    node_unref(n);        \
    return w_done(&w, st);

RustBuffer uniffi_glsdk_fn_method_node_get_info(void *ptr, RustCallStatus *st)
{
    NODE_CALL_BEGIN(ptr, st)
    w_hex(&w, s->id, 33);
    write_alias_color(&w, s);
    w_u32(&w, 1); w_u32(&w, 0); w_u32(&w, 1); w_u32(&w, 0); w_str(&w, NODE_VERSION);
    w_u32(&w, block_height(s->network)); w_str(&w, net_name(s->network));
    NODE_CALL_END(st)
}

RustBuffer uniffi_glsdk_fn_method_node_node_state(void *ptr, RustCallStatus *st)
{
    uint8_t peer[33];
    peer_id(peer);
    NODE_CALL_BEGIN(ptr, st)
    uint64_t conf = onchain_sum(s, OUT_CONFIRMED), unconf = onchain_sum(s, OUT_UNCONFIRMED);
    w_hex(&w, s->id, 33); w_u32(&w, block_height(s->network)); w_str(&w, net_name(s->network));
    w_str(&w, NODE_VERSION);
    write_alias_color(&w, s);
    w_u32(&w, 1); w_u32(&w, 0); w_u32(&w, 0); w_u64(&w, s->to_us); w_u64(&w, spendable(s));
    w_u64(&w, CHANNEL_CAPACITY_MSAT); w_u64(&w, CHANNEL_RESERVE_MSAT); w_u64(&w, conf); w_u64(&w, unconf);
    w_u64(&w, 0); w_u64(&w, 0); w_u64(&w, receivable(s)); w_u64(&w, receivable(s)); w_u32(&w, 1);
    w_hex(&w, peer, 33);
    write_unspent(&w, s);
    w_u64(&w, conf + unconf); w_u64(&w, s->to_us + conf + unconf); w_u64(&w, spendable(s));
    NODE_CALL_END(st)
}

/* funding txid, channel id and short channel id of the node's opening channel */
static void channel_ids(const nstate *s, char txid[65], char chan[65], char scid[32])
{
    derive(s->id, "funding tx", txid);
    derive(s->id, "channel id", chan);
    snprintf(scid, 32, "%ux1x0", block_height(s->network) - 6);
}

RustBuffer uniffi_glsdk_fn_method_node_list_funds(void *ptr, RustCallStatus *st)
{
    uint8_t peer[33];
    char txid[65], chan[65], scid[32];
    peer_id(peer);
    NODE_CALL_BEGIN(ptr, st)
    channel_ids(s, txid, chan, scid);
    write_unspent(&w, s);
    w_u32(&w, 1); w_hex(&w, peer, 33); w_u64(&w, s->to_us); w_u64(&w, CHANNEL_CAPACITY_MSAT); w_str(&w, txid);
    w_u32(&w, 0); w_u8(&w, 1); w_u32(&w, CHANNELD_NORMAL); w_ostr(&w, scid); w_ostr(&w, chan);
    NODE_CALL_END(st)
}

RustBuffer uniffi_glsdk_fn_method_node_list_peers(void *ptr, RustCallStatus *st)
{
    uint8_t peer[33];
    peer_id(peer);
    NODE_CALL_BEGIN(ptr, st)
    (void)s;
    w_u32(&w, 1); w_hex(&w, peer, 33); w_u8(&w, 1); w_ou32(&w, 1, 1); w_u32(&w, 1); w_str(&w, PEER_NETADDR);
    w_ostr(&w, NULL); w_u8(&w, 0);
    NODE_CALL_END(st)
}

RustBuffer uniffi_glsdk_fn_method_node_list_peer_channels(void *ptr, RustCallStatus *st)
{
    uint8_t peer[33];
    char txid[65], chan[65], scid[32];
    peer_id(peer);
    NODE_CALL_BEGIN(ptr, st)
    channel_ids(s, txid, chan, scid);
    w_u32(&w, 1); w_hex(&w, peer, 33); w_u8(&w, 1); w_u32(&w, CHANNELD_NORMAL); w_ostr(&w, scid);
    w_ostr(&w, chan); w_ostr(&w, txid); w_ou32(&w, 1, 0); w_ou64(&w, 1, s->to_us);
    w_ou64(&w, 1, CHANNEL_CAPACITY_MSAT); w_ou64(&w, 1, spendable(s)); w_ou64(&w, 1, receivable(s));
    w_u8(&w, 0); w_u32(&w, 1); w_str(&w, "CHANNELD_NORMAL:Channel ready for use.");
    NODE_CALL_END(st)
}

RustBuffer uniffi_glsdk_fn_method_node_credentials(void *ptr, RustCallStatus *st)
{
    NODE_CALL_BEGIN(ptr, st)
    creds_write(&w, s->network, s->id, n->cert);
    NODE_CALL_END(st)
}

RustBuffer uniffi_glsdk_fn_method_node_generate_diagnostic_data(void *ptr, RustCallStatus *st)
{
    char hex[67], json[1024];
    NODE_CALL_BEGIN(ptr, st)
    hex_encode(hex, s->id, 33);
    int len = snprintf(json, sizeof json,
                       "{\"node_id\":\"%s\",\"network\":\"%s\",\"version\":\"%s\",\"signer_running\":%s,"
                       "\"channel_to_us_msat\":%llu,\"channel_capacity_msat\":%llu,\"onchain_confirmed_msat\":%llu,"
                       "\"onchain_unconfirmed_msat\":%llu,\"invoices\":%zu,\"pays\":%zu,\"addresses\":%zu}",
                       hex, net_name(s->network), NODE_VERSION, signer_running(s->id) ? "true" : "false",
                       (unsigned long long)s->to_us, (unsigned long long)CHANNEL_CAPACITY_MSAT,
                       (unsigned long long)onchain_sum(s, OUT_CONFIRMED),
                       (unsigned long long)onchain_sum(s, OUT_UNCONFIRMED), s->ninvs, s->npays, s->naddrs);
    w_bytes(&w, json, (size_t)len);
    NODE_CALL_END(st)
}

/* ---- Node: lifecycle and events ---- */

void uniffi_glsdk_fn_method_node_stop(void *ptr, RustCallStatus *st)
{
    node_t *n = ptr;
    LOCK();
    int ok = node_ok(n, st);
    if (ok) stream_end_all(n->ns, NULL);
    UNLOCK();
    if (ok) LOGI("node stopped");
    node_unref(n);
}

void uniffi_glsdk_fn_method_node_disconnect(void *ptr, RustCallStatus *st)
{
    node_t *n = ptr;
    LOCK();
    int ok = node_ok(n, st);
    if (ok) {
        n->disconnected = 1;
        stream_end_all(n->ns, n);
        if (n->runs_signer) run_get(n->ns->id, 1)->count--;
    }
    UNLOCK();
    if (ok) LOGI("node disconnected");
    node_unref(n);
}

static void stream_release(obj *o)
{
    stream_t *s = (stream_t *)o;
    LOCK();
    UNLINK(stream_t, s->ns->streams, s);
    UNLOCK();
    while (s->head) {
        event_t *e = s->head;
        s->head = e->next;
        free(e->w.d); free(e);
    }
}

void *uniffi_glsdk_fn_method_node_stream_node_events(void *ptr, RustCallStatus *st)
{
    node_t *n = ptr;
    stream_t *s = NULL;
    LOCK();
    if (node_ok(n, st)) {
        s = obj_new(sizeof *s, stream_release);
        s->ns = n->ns;
        s->node = n;
        s->next = n->ns->streams;
        n->ns->streams = s;
    }
    UNLOCK();
    node_unref(n);
    return s;
}

RustBuffer uniffi_glsdk_fn_method_nodeeventstream_next(void *ptr, RustCallStatus *st)
{
    stream_t *s = ptr;
    event_t *e = NULL;
    wbuf w = { 0 };
    LOCK();
    while (!s->ended && !s->head) pthread_cond_wait(&g_cond, &g_mu);
    if (!s->ended) {
        e = s->head;
        s->head = e->next;
        if (!s->head) s->tail = NULL;
    }
    UNLOCK();
    w_u8(&w, e != NULL);
    if (e) {
        w_bytes(&w, e->w.d, e->w.len); free(e->w.d); free(e);
    }
    obj_unref(s);
    return w_done(&w, st);
}

/* ---- Node: invoices ---- */

static int inv_status(const invoice_t *v, uint64_t now)
{
    return v->paid ? INV_PAID : now >= v->expires_at ? INV_EXPIRED : INV_UNPAID;
}

char *node_make_invoice(node_t *n, const char *label, const char *desc, int has_amt, uint64_t amt,
                        char *reason, size_t rcap)
{
    nstate *s = n->ns;
    bolt11_t b = { 0 };
    char *out = NULL;
    uint8_t preimage[32];
    RAND_bytes(preimage, 32);
    LOCK();
    for (size_t i = 0; i < s->ninvs; i++)
        if (!strcmp(s->invs[i].label, label)) {
            snprintf(reason, rcap, "invoice label '%s' is already used", label);
            UNLOCK();
            return NULL;
        }
    b.regtest = s->network == NET_REGTEST;
    b.has_amount = has_amt;
    b.amount_msat = amt;
    b.timestamp = now_secs();
    SHA256(preimage, 32, b.payment_hash);
    b.description = (char *)desc;
    b.expiry = INVOICE_EXPIRY_SECS;
    b.has_payee = 1;
    memcpy(b.payee, s->id, 33);
    out = bolt11_encode(&b);
    if (out) {
        invoice_t *v = PUSH(s->invs, s->ninvs);
        v->label = strdup(label);
        v->description = strdup(desc);
        v->bolt11 = strdup(out);
        memcpy(v->hash, b.payment_hash, 32);
        memcpy(v->preimage, preimage, 32);
        v->has_amount = has_amt;
        v->amount = amt;
        v->expires_at = b.timestamp + INVOICE_EXPIRY_SECS;
        v->cidx = s->ninvs;
        v->uidx = ++s->inv_upd;
    } else {
        snprintf(reason, rcap, "could not encode the invoice");
    }
    UNLOCK();
    if (out) LOGI("created invoice '%s'", label);
    return out;
}

RustBuffer uniffi_glsdk_fn_method_node_receive(void *ptr, RustBuffer label, RustBuffer desc, RustBuffer amount, RustCallStatus *st)
{
    node_t *n = ptr;
    char *l = rb_string(label), *d = rb_string(desc), reason[256], *bolt11 = NULL;
    uint64_t amt;
    int has = opt_u64(amount, &amt);
    wbuf w = { 0 };
    LOCK();
    int ok = node_ok(n, st);
    UNLOCK();
    if (ok && !(bolt11 = node_make_invoice(n, l, d, has, amt, reason, sizeof reason))) fail(st, E_RPC, reason, NULL);
    if (bolt11) {
        w_str(&w, bolt11); w_u64(&w, 0);
    }
    free(bolt11); free(l); free(d); node_unref(n);
    return w_done(&w, st);
}

typedef struct { uint64_t k1, k2; size_t i; } sortent;

static int sortent_cmp(const void *a, const void *b)
{
    const sortent *x = a, *y = b;
    if (x->k1 != y->k1) return x->k1 < y->k1 ? -1 : 1;
    return x->k2 < y->k2 ? -1 : x->k2 > y->k2;
}

RustBuffer uniffi_glsdk_fn_method_node_list_invoices(void *ptr, RustBuffer label, RustBuffer invstring, RustBuffer hash,
                                                     RustBuffer offer, RustBuffer index, RustBuffer start,
                                                     RustBuffer limit, RustCallStatus *st)
{
    char *lab = opt_str(label), *inv = opt_str(invstring), *off = opt_str(offer);
    size_t hn = 0;
    uint8_t *h = opt_bytes(hash, &hn);
    uint32_t idx = IDX_CREATED, lim = 0;
    uint64_t from = 0, now = now_secs();
    opt_u32(index, &idx);
    opt_u64(start, &from);
    int has_lim = opt_u32(limit, &lim);
    NODE_CALL_BEGIN(ptr, st)
    sortent *ents = calloc(s->ninvs + 1, sizeof *ents);
    size_t m = 0;
    for (size_t i = 0; i < s->ninvs && !off; i++) {
        invoice_t *v = &s->invs[i];
        uint64_t key = idx == IDX_UPDATED ? v->uidx : v->cidx;
        if ((lab && strcmp(lab, v->label)) || (inv && strcmp(inv, v->bolt11)) ||
            (h && (hn != 32 || memcmp(h, v->hash, 32))) || key < from)
            continue;
        ents[m++] = (sortent){ key, 0, i };
    }
    qsort(ents, m, sizeof *ents, sortent_cmp);
    if (has_lim && lim < m) m = lim;
    w_u32(&w, (uint32_t)m);
    for (size_t j = 0; j < m; j++) {
        invoice_t *v = &s->invs[ents[j].i];
        char pre[65], dest[67];
        hex_encode(pre, v->preimage, 32);
        hex_encode(dest, s->id, 33);
        w_str(&w, v->label); w_str(&w, v->description); w_hex(&w, v->hash, 32); w_u32(&w, inv_status(v, now));
        w_ou64(&w, v->has_amount, v->amount); w_ou64(&w, v->paid, v->received); w_ostr(&w, v->bolt11);
        w_ostr(&w, NULL); w_ou64(&w, v->paid, v->paid_at); w_u64(&w, v->expires_at);
        w_ostr(&w, pre); w_ostr(&w, dest); /* the preimage is this node's own secret */
    }
    free(ents); free(lab); free(inv); free(off); free(h);
    NODE_CALL_END(st)
}

/* ---- Node: paying ---- */

static pay_t *record_pay(nstate *s, int status, const bolt11_t *b, const char *bolt11, uint64_t amt,
                         const uint8_t *preimage)  /* g_mu held */
{
    pay_t *p = PUSH(s->pays, s->npays);
    memcpy(p->hash, b->payment_hash, 32);
    if (b->has_payee) memcpy(p->dest, b->payee, 33);
    if (preimage) memcpy(p->preimage, preimage, 32);
    p->status = status;
    p->amount = amt;
    p->created_at = now_secs();
    p->cidx = s->npays;
    p->uidx = ++s->pay_upd;
    p->seq = ++s->seq;
    p->bolt11 = strdup(bolt11);
    p->description = b->description ? strdup(b->description) : NULL;
    return p;
}

int node_pay(node_t *n, const char *bolt11, int has_amt, uint64_t amt, pay_result *res,
             const char **argname, char *reason, size_t rcap)
{
    nstate *me = n->ns, *payee = NULL;
    invoice_t *v = NULL;
    bolt11_t b = { 0 };
    listener_t **ls = NULL;
    size_t nls = 0;
    wbuf ev = { 0 };
    uint64_t now = now_secs();
    memset(res, 0, sizeof *res);
    LOCK();
    int running = signer_running(me->id);
    UNLOCK();
    if (!running) {
        snprintf(reason, rcap, "signer is not running");
        return E_RPC;
    }
    if (bolt11_decode(bolt11, &b)) {
        *argname = "invoice";
        snprintf(reason, rcap, "not a valid BOLT11 invoice");
        return E_ARGUMENT;
    }
    memcpy(res->hash, b.payment_hash, 32);
    if (!b.has_amount && !has_amt) {
        bolt11_clear(&b);
        *argname = "amountMsat";
        snprintf(reason, rcap, "the invoice has no amount and none was given");
        return E_ARGUMENT;
    }
    res->amount = b.has_amount ? b.amount_msat : amt;
    LOCK();
    for (nstate *s = g_nodes; s && !v; s = s->next)
        for (size_t i = 0; i < s->ninvs && !v; i++)
            if (!memcmp(s->invs[i].hash, b.payment_hash, 32)) v = &s->invs[i], payee = s;
    const char *why = NULL;
    if (!v) why = "unknown invoice";
    else if (payee == me) why = "cannot pay an invoice of this node";
    else if (payee->network != me->network) why = "invoice is for another network";
    else if (v->paid) why = "invoice already paid";
    else if (now >= v->expires_at) why = "invoice expired";
    else if (res->amount > spendable(me)) why = "insufficient balance";
    else if (res->amount > receivable(payee)) why = "payee cannot receive this amount";
    if (why) {
        record_pay(me, PAY_FAILED, &b, bolt11, res->amount, NULL);
    } else {
        me->to_us -= res->amount;
        payee->to_us += res->amount;
        v->paid = 1;
        v->received = res->amount;
        v->paid_at = now;
        v->uidx = ++payee->inv_upd;
        v->seq = ++payee->seq;
        memcpy(res->preimage, v->preimage, 32);
        memcpy(res->dest, payee->id, 33);
        pay_t *p = record_pay(me, PAY_COMPLETE, &b, bolt11, res->amount, v->preimage);
        memcpy(p->dest, payee->id, 33);
        /* NodeEvent.InvoicePaid to the payee's streams and listeners */
        w_u32(&ev, 1); w_hex(&ev, v->hash, 32); w_str(&ev, v->bolt11); w_hex(&ev, v->preimage, 32);
        w_str(&ev, v->label); w_u64(&ev, res->amount);
        for (stream_t *s = payee->streams; s; s = s->next) {
            if (s->ended) continue;
            event_t *e = calloc(1, sizeof *e);
            w_bytes(&e->w, ev.d, ev.len);
            if (s->tail) s->tail->next = e;
            else s->head = e;
            s->tail = e;
        }
        pthread_cond_broadcast(&g_cond);
        for (node_t *pn = payee->nodes; pn; pn = pn->next) {
            size_t j = 0;
            while (j < nls && ls[j] != pn->listener) j++;
            if (!pn->listener || pn->disconnected || j < nls) continue;
            ls = realloc(ls, (nls + 1) * sizeof *ls);
            ls[nls++] = listener_ref(pn->listener);
        }
    }
    UNLOCK();
    bolt11_clear(&b);
    if (why) {
        snprintf(reason, rcap, "%s", why);
        LOGW("payment failed: %s", why);
        return E_RPC;
    }
    LOGI("paid %llu msat", (unsigned long long)res->amount);
    for (size_t i = 0; i < nls; i++) {
        listener_event(ls[i], &ev);
        listener_unref(ls[i]);
    }
    free(ls); free(ev.d);
    return 0;
}

RustBuffer uniffi_glsdk_fn_method_node_send(void *ptr, RustBuffer invoice, RustBuffer amount, RustCallStatus *st)
{
    node_t *n = ptr;
    char *inv = rb_string(invoice), reason[256];
    const char *arg = NULL;
    uint64_t amt;
    int has = opt_u64(amount, &amt);
    pay_result r;
    wbuf w = { 0 };
    LOCK();
    int ok = node_ok(n, st);
    UNLOCK();
    int tag = ok ? node_pay(n, inv, has, amt, &r, &arg, reason, sizeof reason) : 0;
    if (tag) {
        fail(st, tag, tag == E_ARGUMENT ? arg : reason, tag == E_ARGUMENT ? reason : NULL);
    } else if (ok) {
        w_u32(&w, PAY_COMPLETE); w_hex(&w, r.preimage, 32); w_hex(&w, r.hash, 32);
        char dest[67];
        hex_encode(dest, r.dest, 33);
        w_ostr(&w, dest); w_u64(&w, r.amount); w_u64(&w, r.amount); w_u32(&w, 1);
    }
    free(inv); node_unref(n);
    return w_done(&w, st);
}

RustBuffer uniffi_glsdk_fn_method_node_list_pays(void *ptr, RustBuffer bolt11, RustBuffer hash, RustBuffer status,
                                                 RustBuffer index, RustBuffer start, RustBuffer limit, RustCallStatus *st)
{
    char *b11 = opt_str(bolt11);
    size_t hn = 0;
    uint8_t *h = opt_bytes(hash, &hn);
    uint32_t stat = 0, idx = IDX_CREATED, lim = 0;
    uint64_t from = 0;
    int has_stat = opt_u32(status, &stat);
    opt_u32(index, &idx);
    opt_u64(start, &from);
    int has_lim = opt_u32(limit, &lim);
    NODE_CALL_BEGIN(ptr, st)
    sortent *ents = calloc(s->npays + 1, sizeof *ents);
    size_t m = 0;
    for (size_t i = 0; i < s->npays; i++) {
        pay_t *p = &s->pays[i];
        uint64_t key = idx == IDX_UPDATED ? p->uidx : p->cidx;
        if ((b11 && strcmp(b11, p->bolt11)) || (h && (hn != 32 || memcmp(h, p->hash, 32))) ||
            (has_stat && (uint32_t)p->status != stat) || key < from)
            continue;
        ents[m++] = (sortent){ key, 0, i };
    }
    qsort(ents, m, sizeof *ents, sortent_cmp);
    if (has_lim && lim < m) m = lim;
    w_u32(&w, (uint32_t)m);
    for (size_t j = 0; j < m; j++) {
        pay_t *p = &s->pays[ents[j].i];
        int done = p->status == PAY_COMPLETE;
        char dest[67], pre[65];
        hex_encode(dest, p->dest, 33);
        hex_encode(pre, p->preimage, 32);
        w_hex(&w, p->hash, 32); w_u32(&w, p->status); w_ostr(&w, p->dest[0] ? dest : NULL);
        w_ou64(&w, 1, p->amount); w_ou64(&w, done, p->amount); w_ostr(&w, NULL); w_ostr(&w, p->bolt11);
        w_ostr(&w, p->description); w_ostr(&w, NULL); w_ostr(&w, done ? pre : NULL); w_u64(&w, p->created_at);
        w_ou64(&w, done, p->created_at); w_ou64(&w, done, 1);
    }
    free(ents); free(b11); free(h);
    NODE_CALL_END(st)
}

RustBuffer uniffi_glsdk_fn_method_node_list_payments(void *ptr, RustBuffer req, RustCallStatus *st)
{
    rbuf r = r_init(req);
    int sent = 1, recv = 1;
    if (r_u8(&r)) {
        uint32_t cnt = r_u32(&r);
        if (cnt) sent = recv = 0;
        for (uint32_t i = 0; i < cnt && !r.err; i++) {
            uint32_t f = r_u32(&r);
            sent |= f == 1;
            recv |= f == 2;
        }
    }
    uint64_t from, to;
    int has_from = r_ou64(&r, &from), has_to = r_ou64(&r, &to);
    int fails = r_u8(&r) && r_u8(&r);
    uint32_t off = r_u8(&r) ? r_u32(&r) : 0, lim = 0;
    int has_lim = r_u8(&r);
    if (has_lim) lim = r_u32(&r);
    int bad = r.err;
    rb_free(req);
    if (bad) fail(st, E_ARGUMENT, "req", "malformed request");
    NODE_CALL_BEGIN(ptr, st)
    sortent *ents = calloc(s->ninvs + s->npays + 1, sizeof *ents);
    size_t m = 0;
    for (size_t i = 0; i < s->ninvs && recv; i++)
        if (s->invs[i].paid) ents[m++] = (sortent){ s->invs[i].paid_at, s->invs[i].seq, i };
    for (size_t i = 0; i < s->npays && sent; i++)
        if (s->pays[i].status != PAY_FAILED || fails)
            ents[m++] = (sortent){ s->pays[i].created_at, s->pays[i].seq, s->ninvs + i };
    size_t k = 0;
    for (size_t i = 0; i < m; i++)
        if ((!has_from || ents[i].k1 >= from) && (!has_to || ents[i].k1 < to)) ents[k++] = ents[i];
    qsort(ents, k, sizeof *ents, sortent_cmp);
    size_t first = off < k ? off : k, cnt = k - first;
    if (has_lim && lim < cnt) cnt = lim;
    w_u32(&w, (uint32_t)cnt);
    for (size_t j = first; j < first + cnt; j++) {
        size_t i = ents[k - 1 - j].i;   /* newest first */
        char pre[65], dest[67];
        if (i < s->ninvs) {
            invoice_t *v = &s->invs[i];
            hex_encode(pre, v->preimage, 32);
            hex_encode(dest, s->id, 33);
            w_hex(&w, v->hash, 32); w_u32(&w, 2); w_u64(&w, v->paid_at); w_u64(&w, v->received); w_u64(&w, 0);
            w_u32(&w, PAYMENT_COMPLETE); w_ostr(&w, v->description); w_ostr(&w, v->bolt11);
        } else {
            pay_t *p = &s->pays[i - s->ninvs];
            hex_encode(pre, p->preimage, 32);
            hex_encode(dest, p->dest, 33);
            w_hex(&w, p->hash, 32); w_u32(&w, 1); w_u64(&w, p->created_at); w_u64(&w, p->amount);
            w_u64(&w, 0); w_u32(&w, p->status == PAY_COMPLETE ? PAYMENT_COMPLETE : PAYMENT_FAILED);
            w_ostr(&w, p->description); w_ostr(&w, p->bolt11);
            if (p->status != PAY_COMPLETE) pre[0] = 0;
            if (!p->dest[0]) dest[0] = 0;
        }
        w_ostr(&w, pre[0] ? pre : NULL); w_ostr(&w, dest[0] ? dest : NULL);
    }
    free(ents);
    NODE_CALL_END(st)
}

/* ---- Node: on-chain ---- */

RustBuffer uniffi_glsdk_fn_method_node_onchain_receive(void *ptr, RustCallStatus *st)
{
    NODE_CALL_BEGIN(ptr, st)
    uint8_t h[32], ctr[4];
    char a[2][128];
    uint32_t c = ++s->addr_count;
    ctr[0] = c >> 24, ctr[1] = c >> 16, ctr[2] = c >> 8, ctr[3] = c;
    for (int v = 0; v < 2; v++) {
        uint8_t tagged[5] = { ctr[0], ctr[1], ctr[2], ctr[3], v ? 't' : 'w' };
        sha256_2(s->id, 33, tagged, 5, h);
        segwit_addr_encode(a[v], sizeof a[v], net_hrp(s->network), v, h, v ? 32 : 20);
        *PUSH(s->addrs, s->naddrs) = strdup(a[v]);
        w_str(&w, a[v]);
    }
    NODE_CALL_END(st)
}

/* decimal sat amount; 0 when not one */
static uint64_t parse_sat(const char *p)
{
    uint64_t v = 0;
    if (!*p || strlen(p) > 15) return 0;
    for (; *p; p++) {
        if (!isdigit((unsigned char)*p)) return 0;
        v = v * 10 + (uint64_t)(*p - '0');
    }
    return v;
}

RustBuffer uniffi_glsdk_fn_method_node_onchain_send(void *ptr, RustBuffer destination, RustBuffer amount_or_all, RustCallStatus *st)
{
    char *dst = rb_string(destination), *amt = rb_string(amount_or_all), hrp[16], txid[65];
    uint8_t prog[40], hash[32];
    size_t proglen;
    int witver, all = !strcmp(amt, "all");
    uint64_t sat = all ? 0 : parse_sat(amt);
    for (char *p = dst; *p; p++) *p = (char)tolower((unsigned char)*p);
    node_t *n = ptr;
    nstate *s = n->ns;
    wbuf w = { 0 }, tx = { 0 };
    LOCK();
    uint64_t conf = onchain_sum(s, OUT_CONFIRMED) / 1000;
    if (!node_ok(n, st)) {
        /* status set */
    } else if (!signer_running(s->id)) {
        fail_rpc(st, "signer is not running");
    } else if (segwit_addr_decode(hrp, sizeof hrp, &witver, prog, &proglen, dst) || strcmp(hrp, net_hrp(s->network))) {
        fail(st, E_ARGUMENT, "destination", "not a segwit address of this network");
    } else if (!all && !sat) {
        fail(st, E_ARGUMENT, "amountOrAll", "expected \"all\" or an amount in sat");
    } else if ((all ? conf <= ONCHAIN_FEE_SAT : conf < sat + ONCHAIN_FEE_SAT)) {
        fail_rpc(st, "insufficient funds");
    } else {
        uint64_t need = all ? conf : sat + ONCHAIN_FEE_SAT, got = 0;
        if (all) sat = conf - ONCHAIN_FEE_SAT;
        uint32_t nin = 0;
        for (size_t i = 0; i < s->nouts && got < need; i++)
            if (s->outs[i].status == OUT_CONFIRMED) nin++, got += s->outs[i].msat / 1000;
        got = 0;
        /* stand-in tx: version, inputs (txid, vout), outputs (sat, address), locktime */
        w_u32(&tx, 2); w_u32(&tx, nin);
        for (size_t i = 0; i < s->nouts && got < need; i++) {
            output_t *o = &s->outs[i];
            if (o->status != OUT_CONFIRMED) continue;
            uint8_t t[32];
            hex_decode(t, o->txid, 32);
            w_bytes(&tx, t, 32); w_u32(&tx, o->vout);
            o->status = OUT_SPENT;
            got += o->msat / 1000;
        }
        uint64_t change = got - need;
        w_u32(&tx, change ? 2 : 1); w_u64(&tx, sat); w_str(&tx, dst);
        if (change) {
            w_u64(&tx, change); w_str(&tx, "change");
        }
        w_u32(&tx, ++s->tx_count);   /* locktime: keeps txids of equal spends apart */
        SHA256(tx.d, tx.len, hash);
        SHA256(hash, 32, hash);
        for (int i = 0; i < 16; i++) {
            uint8_t t = hash[i];
            hash[i] = hash[31 - i];
            hash[31 - i] = t;
        }
        hex_encode(txid, hash, 32);
        if (change) add_output(s, txid, 1, change * 1000, OUT_UNCONFIRMED, NULL);
        for (nstate *o = g_nodes; o; o = o->next)
            for (size_t i = 0; i < o->naddrs; i++)
                if (!strcmp(o->addrs[i], dst)) {
                    add_output(o, txid, 0, sat * 1000, OUT_UNCONFIRMED, dst);
                    break;
                }
        char *psbt = base64_encode(tx.d, tx.len);
        w_u32(&w, (uint32_t)tx.len); w_bytes(&w, tx.d, tx.len); w_str(&w, txid); w_str(&w, psbt); free(psbt);
    }
    UNLOCK();
    if (!st->code) LOGI("sent %llu sat on-chain to %s in %s", (unsigned long long)sat, dst, txid);
    free(tx.d); free(dst); free(amt); node_unref(n);
    return w_done(&w, st);
}
