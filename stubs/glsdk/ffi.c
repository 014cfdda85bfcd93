/*
 * STAND-IN for the glsdk native core (not the real library): the FFI plumbing of the stand-in:
 * buffers, serialization, call status, contract version and checksums, callback vtables,
 * logging and the futures behind resolve_input.
 */
#include "glsdk.h"

#include <stdarg.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>


pthread_mutex_t g_mu = PTHREAD_MUTEX_INITIALIZER;
pthread_cond_t g_cond = PTHREAD_COND_INITIALIZER;

/* ---- RustBuffer ---- */

static RustBuffer rb_make(const void *p, size_t n)
{
    RustBuffer b = { (int64_t)n, (int64_t)n, malloc(n ? n : 1) };
    if (n) memcpy(b.data, p, n);
    return b;
}

void rb_free(RustBuffer b) { free(b.data); }

RustBuffer ffi_glsdk_rustbuffer_alloc(int64_t size, RustCallStatus *st)
{
    (void)st;
    RustBuffer b = { size, size, calloc(size > 0 ? (size_t)size : 1, 1) };
    return b;
}

RustBuffer ffi_glsdk_rustbuffer_from_bytes(ForeignBytes bytes, RustCallStatus *st)
{
    (void)st;
    return rb_make(bytes.data, bytes.len > 0 ? (size_t)bytes.len : 0);
}

void ffi_glsdk_rustbuffer_free(RustBuffer b, RustCallStatus *st)
{
    (void)st;
    free(b.data);
}

RustBuffer ffi_glsdk_rustbuffer_reserve(RustBuffer b, int64_t additional, RustCallStatus *st)
{
    (void)st;
    if (b.capacity - b.len < additional) {
        b.capacity = b.len + additional;
        b.data = realloc(b.data, b.capacity ? (size_t)b.capacity : 1);
    }
    return b;
}

/* ---- writer ---- */

void w_bytes(wbuf *w, const void *p, size_t n)
{
    if (w->len + n > w->cap) {
        w->cap = (w->len + n) * 2 + 64;
        w->d = realloc(w->d, w->cap);
    }
    memcpy(w->d + w->len, p, n);
    w->len += n;
}

void w_u8(wbuf *w, uint8_t v) { w_bytes(w, &v, 1); }

void w_u32(wbuf *w, uint32_t v)
{
    uint8_t b[4] = { v >> 24, v >> 16, v >> 8, v };
    w_bytes(w, b, 4);
}

void w_u64(wbuf *w, uint64_t v)
{
    w_u32(w, v >> 32); w_u32(w, (uint32_t)v);
}

void w_str(wbuf *w, const char *s)
{
    size_t n = strlen(s);
    w_u32(w, (uint32_t)n); w_bytes(w, s, n);
}

void w_ostr(wbuf *w, const char *s)
{
    w_u8(w, s != NULL);
    if (s) w_str(w, s);
}

void w_ou32(wbuf *w, int has, uint32_t v)
{
    w_u8(w, has != 0);
    if (has) w_u32(w, v);
}

void w_ou64(wbuf *w, int has, uint64_t v)
{
    w_u8(w, has != 0);
    if (has) w_u64(w, v);
}

void w_hex(wbuf *w, const uint8_t *p, size_t n)
{
    char *h = malloc(2 * n + 1);
    hex_encode(h, p, n);
    w_str(w, h); free(h);
}

RustBuffer w_done(wbuf *w, RustCallStatus *st)
{
    RustBuffer b = { 0, 0, NULL };
    if (st->code == 0) b = rb_make(w->d, w->len);
    free(w->d);
    return b;
}

/* ---- reader ---- */

rbuf r_init(RustBuffer b)
{
    rbuf r = { b.data, b.len > 0 ? (size_t)b.len : 0, 0 };
    return r;
}

static const uint8_t *r_take(rbuf *r, size_t n)
{
    if (r->err || r->left < n) {
        r->err = 1;
        return NULL;
    }
    const uint8_t *p = r->p;
    r->p += n;
    r->left -= n;
    return p;
}

uint8_t r_u8(rbuf *r)
{
    const uint8_t *p = r_take(r, 1);
    return p ? p[0] : 0;
}

uint32_t r_u32(rbuf *r)
{
    const uint8_t *p = r_take(r, 4);
    return p ? (uint32_t)p[0] << 24 | (uint32_t)p[1] << 16 | (uint32_t)p[2] << 8 | p[3] : 0;
}

uint64_t r_u64(rbuf *r)
{
    uint64_t hi = r_u32(r);
    return hi << 32 | r_u32(r);
}

uint8_t *r_bytes(rbuf *r, size_t *n)
{
    uint32_t len = r_u32(r);
    const uint8_t *p = r_take(r, len);
    uint8_t *out = malloc(len + 1);
    if (p) memcpy(out, p, len);
    out[p ? len : 0] = 0;
    *n = p ? len : 0;
    return out;
}

char *r_str(rbuf *r)
{
    size_t n;
    return (char *)r_bytes(r, &n);
}

char *r_ostr(rbuf *r) { return r_u8(r) ? r_str(r) : NULL; }

int r_ou64(rbuf *r, uint64_t *v)
{
    int has = r_u8(r);
    *v = has ? r_u64(r) : 0;
    return has;
}

char *rb_string(RustBuffer b)
{
    char *s = malloc(b.len + 1);
    if (b.len) memcpy(s, b.data, b.len);
    s[b.len] = 0;
    free(b.data);
    return s;
}

/* ---- errors ---- */

static RustBuffer exception_buf(int tag, const char *a, const char *b)
{
    wbuf w = { 0 };
    RustCallStatus ok = { 0 };
    w_u32(&w, tag);
    if (a) w_str(&w, a);
    if (b) w_str(&w, b);
    return w_done(&w, &ok);
}

void fail(RustCallStatus *st, int tag, const char *a, const char *b)
{
    if (st->code) return;
    st->code = 1;
    st->error_buf = exception_buf(tag, a, b);
}

void fail_rpc(RustCallStatus *st, const char *fmt, ...)
{
    char msg[512];
    va_list ap;
    va_start(ap, fmt);
    vsnprintf(msg, sizeof msg, fmt, ap);
    va_end(ap);
    fail(st, E_RPC, msg, NULL);
}

void fail_unexpected(RustCallStatus *st, const char *msg)
{
    if (st->code) return;
    st->code = 2;
    st->error_buf = rb_make(msg, strlen(msg));
}

/* ---- contract version and checksums (the values IntegrityCheckingUniffiLib expects) ---- */

uint32_t ffi_glsdk_uniffi_contract_version(void) { return 29; }

#define CK(name, v) uint16_t uniffi_glsdk_checksum_##name(void) { return v; }
CK(func_parse_input, 49187) CK(func_resolve_input, 24844) CK(func_set_log_level, 52328)
CK(func_set_logger, 10523) CK(method_config_with_developer_cert, 64194)
CK(method_config_with_network, 35643) CK(method_credentials_node_id, 16312)
CK(method_credentials_save, 26677) CK(method_handle_stop, 36432)
CK(method_node_credentials, 39165) CK(method_node_disconnect, 43626)
CK(method_node_generate_diagnostic_data, 10944) CK(method_node_get_info, 39460)
CK(method_node_list_funds, 21692) CK(method_node_list_invoices, 44803)
CK(method_node_list_payments, 43756) CK(method_node_list_pays, 3970)
CK(method_node_list_peer_channels, 35210) CK(method_node_list_peers, 29567)
CK(method_node_lnurl_pay, 61306) CK(method_node_lnurl_withdraw, 61467)
CK(method_node_node_state, 41833) CK(method_node_onchain_receive, 46432)
CK(method_node_onchain_send, 12590) CK(method_node_receive, 39761) CK(method_node_send, 4348)
CK(method_node_stop, 20186) CK(method_node_stream_node_events, 5933)
CK(method_nodebuilder_connect, 47474) CK(method_nodebuilder_recover, 46087)
CK(method_nodebuilder_register, 49580) CK(method_nodebuilder_register_or_recover, 5543)
CK(method_nodebuilder_with_event_listener, 56969) CK(method_nodeeventstream_next, 12635)
CK(method_scheduler_recover, 55514) CK(method_scheduler_register, 20821)
CK(method_scheduler_with_developer_cert, 64139) CK(method_signer_authenticate, 55935)
CK(method_signer_node_id, 43931) CK(method_signer_start, 9404) CK(constructor_config_new, 25640)
CK(constructor_credentials_load, 25306) CK(constructor_developercert_new, 57793)
CK(constructor_nodebuilder_new, 34740) CK(constructor_scheduler_new, 15239)
CK(constructor_signer_new, 62159) CK(constructor_signer_new_from_seed, 6776)
CK(method_loglistener_on_log, 34844) CK(method_nodeeventlistener_on_event, 17790)

/* ---- callback interfaces ---- */

typedef struct {
    void (*call)(uint64_t handle, RustBuffer arg, void *out_return, RustCallStatus *st);
    void (*uniffi_free)(uint64_t handle);
} vtable_t;

static vtable_t log_vt, event_vt;

void uniffi_glsdk_fn_init_callback_vtable_loglistener(const vtable_t *vt) { log_vt = *vt; }
void uniffi_glsdk_fn_init_callback_vtable_nodeeventlistener(const vtable_t *vt) { event_vt = *vt; }

static void vt_call(const vtable_t *vt, uint64_t handle, const wbuf *arg)
{
    uint64_t out = 0;
    RustCallStatus st = { 0 };
    if (!vt->call) return;
    vt->call(handle, rb_make(arg->d, arg->len), &out, &st);
    if (st.code) free(st.error_buf.data);
}

struct listener { int refs; uint64_t handle; };

listener_t *listener_new(uint64_t handle)
{
    listener_t *l = malloc(sizeof *l);
    l->refs = 1;
    l->handle = handle;
    return l;
}

listener_t *listener_ref(listener_t *l)
{
    if (l) __atomic_add_fetch(&l->refs, 1, __ATOMIC_SEQ_CST);
    return l;
}

void listener_unref(listener_t *l)
{
    if (!l || __atomic_sub_fetch(&l->refs, 1, __ATOMIC_SEQ_CST)) return;
    if (event_vt.uniffi_free) event_vt.uniffi_free(l->handle);
    free(l);
}

void listener_event(listener_t *l, const wbuf *event) { vt_call(&event_vt, l->handle, event); }

/* ---- logging ---- */

static int log_level;          /* 0 until set_logger */
static int has_logger;
static uint64_t logger;

static int read_enum(RustBuffer b, int max, RustCallStatus *st, const char *name)
{
    rbuf r = r_init(b);
    int v = (int)r_u32(&r);
    rb_free(b);
    if (r.err || v < 1 || v > max) {
        fail(st, E_ARGUMENT, name, "invalid enum value");
        return 0;
    }
    return v;
}

void uniffi_glsdk_fn_func_set_logger(RustBuffer level, uint64_t listener, RustCallStatus *st)
{
    int lv = read_enum(level, 5, st, "level");
    uint64_t old;
    int had;
    if (!lv) {
        if (log_vt.uniffi_free) log_vt.uniffi_free(listener);
        return;
    }
    LOCK();
    had = has_logger;
    old = logger;
    logger = listener;
    has_logger = 1;
    log_level = lv;
    UNLOCK();
    if (had && old != listener && log_vt.uniffi_free) log_vt.uniffi_free(old);
    LOGD("logger set, level %d", lv);
}

void uniffi_glsdk_fn_func_set_log_level(RustBuffer level, RustCallStatus *st)
{
    int lv = read_enum(level, 5, st, "level");
    if (!lv) return;
    LOCK();
    log_level = lv;
    UNLOCK();
    LOGD("log level set to %d", lv);
}

void glog(int level, const char *file, int line, const char *fmt, ...)
{
    char msg[1024];
    uint64_t handle;
    LOCK();
    int on = has_logger && level <= log_level;
    handle = logger;
    UNLOCK();
    if (!on) return;
    va_list ap;
    va_start(ap, fmt);
    vsnprintf(msg, sizeof msg, fmt, ap);
    va_end(ap);
    const char *base = strrchr(file, '/');
    wbuf w = { 0 };
    w_u32(&w, level); w_str(&w, msg); w_str(&w, "glsdk"); w_ostr(&w, base ? base + 1 : file);
    w_ou32(&w, 1, line);
    vt_call(&log_vt, handle, &w);
    free(w.d);
}

/* ---- futures (only resolve_input makes one; all families share this implementation) ---- */

typedef void (*continuation_cb)(uint64_t data, int8_t poll_result);

typedef struct {
    int refs;       /* the caller's and the worker's */
    int ready, cancelled;
    int8_t code;
    RustBuffer result;  /* the value, or the error buffer when code != 0 */
    continuation_cb cb;
    uint64_t cb_data;
} future_t;

static void future_unref(future_t *f)  /* g_mu held */
{
    if (--f->refs) return;
    free(f->result.data); free(f);
}

uint64_t future_new(void)
{
    future_t *f = calloc(1, sizeof *f);
    f->refs = 2;
    return (uint64_t)(uintptr_t)f;
}

void future_finish(uint64_t h, int8_t code, RustBuffer result)
{
    future_t *f = (future_t *)(uintptr_t)h;
    LOCK();
    f->ready = 1;
    f->code = code;
    f->result = result;
    continuation_cb cb = f->cb;
    uint64_t data = f->cb_data;
    f->cb = NULL;
    future_unref(f);
    UNLOCK();
    if (cb) cb(data, 0);
}

static void fut_poll(uint64_t h, continuation_cb cb, uint64_t data)
{
    future_t *f = (future_t *)(uintptr_t)h;
    LOCK();
    int now = f->ready || f->cancelled;
    if (!now) {
        f->cb = cb;
        f->cb_data = data;
    }
    UNLOCK();
    if (now) cb(data, 0);
}

static void fut_cancel(uint64_t h)
{
    future_t *f = (future_t *)(uintptr_t)h;
    LOCK();
    f->cancelled = 1;
    continuation_cb cb = f->cb;
    uint64_t data = f->cb_data;
    f->cb = NULL;
    UNLOCK();
    if (cb) cb(data, 0);
}

static void fut_free(uint64_t h)
{
    LOCK();
    future_unref((future_t *)(uintptr_t)h);
    UNLOCK();
}

static RustBuffer fut_complete(uint64_t h, RustCallStatus *st)
{
    future_t *f = (future_t *)(uintptr_t)h;
    RustBuffer out = { 0, 0, NULL }, none = { 0, 0, NULL };
    LOCK();
    if (f->cancelled) {
        fail(st, E_OTHER, "future cancelled", NULL);
    } else if (!f->ready) {
        fail_unexpected(st, "future not ready");
    } else if (f->code == 0) {
        out = f->result;
        f->result = none;
    } else {
        st->code = f->code;
        st->error_buf = f->result;
        f->result = none;
    }
    UNLOCK();
    return out;
}

#define FUT_FAMILY(sfx, type)                                                                      \
    void ffi_glsdk_rust_future_poll_##sfx(uint64_t h, continuation_cb cb, uint64_t d) { fut_poll(h, cb, d); } \
    void ffi_glsdk_rust_future_cancel_##sfx(uint64_t h) { fut_cancel(h); }                          \
    void ffi_glsdk_rust_future_free_##sfx(uint64_t h) { fut_free(h); }                              \
    type ffi_glsdk_rust_future_complete_##sfx(uint64_t h, RustCallStatus *st)                      \
    {                                                                                              \
        rb_free(fut_complete(h, st));                                                              \
        return (type)0;                                                                            \
    }
FUT_FAMILY(u8, uint8_t) FUT_FAMILY(i8, int8_t) FUT_FAMILY(u16, uint16_t) FUT_FAMILY(i16, int16_t)
FUT_FAMILY(u32, uint32_t) FUT_FAMILY(i32, int32_t) FUT_FAMILY(u64, uint64_t) FUT_FAMILY(i64, int64_t)
FUT_FAMILY(f32, float) FUT_FAMILY(f64, double) FUT_FAMILY(pointer, void *)

void ffi_glsdk_rust_future_poll_void(uint64_t h, continuation_cb cb, uint64_t d) { fut_poll(h, cb, d); }
void ffi_glsdk_rust_future_cancel_void(uint64_t h) { fut_cancel(h); }
void ffi_glsdk_rust_future_free_void(uint64_t h) { fut_free(h); }
void ffi_glsdk_rust_future_complete_void(uint64_t h, RustCallStatus *st) { rb_free(fut_complete(h, st)); }

void ffi_glsdk_rust_future_poll_rust_buffer(uint64_t h, continuation_cb cb, uint64_t d) { fut_poll(h, cb, d); }
void ffi_glsdk_rust_future_cancel_rust_buffer(uint64_t h) { fut_cancel(h); }
void ffi_glsdk_rust_future_free_rust_buffer(uint64_t h) { fut_free(h); }
RustBuffer ffi_glsdk_rust_future_complete_rust_buffer(uint64_t h, RustCallStatus *st) { return fut_complete(h, st); }
