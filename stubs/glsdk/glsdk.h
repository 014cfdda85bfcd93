/*
 * STAND-IN for the glsdk native core (not the real library): shared declarations of the
 * in-process replacement of the core and of the node service it talks to.
 * Wire format: big-endian, the layouts of the Kotlin FfiConverter*.kt files.
 */
#ifndef GLSDK_STUB_H
#define GLSDK_STUB_H

#include <pthread.h>
#include <stddef.h>
#include <stdint.h>

/* everything declared here (and in codec.h) stays internal to the library; only the
 * uniffi_glsdk_* and ffi_glsdk_* functions are exported */
#pragma GCC visibility push(hidden)

#include "codec.h"

typedef struct { int64_t capacity; int64_t len; uint8_t *data; } RustBuffer;
typedef struct { int32_t len; const uint8_t *data; } ForeignBytes;
typedef struct { int8_t code; RustBuffer error_buf; } RustCallStatus;

/* one mutex guards all state; never held while calling into the JVM or doing HTTP */
extern pthread_mutex_t g_mu;
extern pthread_cond_t g_cond;
#define LOCK() pthread_mutex_lock(&g_mu)
#define UNLOCK() pthread_mutex_unlock(&g_mu)

/* serialization: growable writer */
typedef struct { uint8_t *d; size_t len, cap; } wbuf;
void w_bytes(wbuf *w, const void *p, size_t n);
void w_u8(wbuf *w, uint8_t v);
void w_u32(wbuf *w, uint32_t v);
void w_u64(wbuf *w, uint64_t v);
void w_str(wbuf *w, const char *s);               /* i32 length + UTF-8 */
void w_ostr(wbuf *w, const char *s);              /* Option<String>, NULL = None */
void w_ou32(wbuf *w, int has, uint32_t v);
void w_ou64(wbuf *w, int has, uint64_t v);
void w_hex(wbuf *w, const uint8_t *p, size_t n);  /* String holding hex of p */
RustBuffer w_done(wbuf *w, RustCallStatus *st);   /* empty buffer when st holds an error */

/* serialization: reader over a RustBuffer (err set on underflow) */
typedef struct { const uint8_t *p; size_t left; int err; } rbuf;
rbuf r_init(RustBuffer b);
uint8_t r_u8(rbuf *r);
uint32_t r_u32(rbuf *r);
uint64_t r_u64(rbuf *r);
char *r_str(rbuf *r);                 /* malloc'd, NUL-terminated */
char *r_ostr(rbuf *r);                /* NULL for None */
int r_ou64(rbuf *r, uint64_t *v);     /* returns the Option flag */
uint8_t *r_bytes(rbuf *r, size_t *n); /* ByteArray: i32 length + bytes, malloc'd */
char *rb_string(RustBuffer b);        /* top-level String; frees b */
void rb_free(RustBuffer b);

/* Exception variants (FfiConverterTypeError.kt) */
enum { E_DUPLICATE = 1, E_NO_SUCH_NODE, E_UNPARSEABLE_CREDS, E_PHRASE, E_RPC, E_ARGUMENT, E_OTHER };
void fail(RustCallStatus *st, int tag, const char *a, const char *b);
void fail_rpc(RustCallStatus *st, const char *fmt, ...) __attribute__((format(printf, 2, 3)));
void fail_unexpected(RustCallStatus *st, const char *msg);

/* logging to the LogListener; call with g_mu NOT held. level: ERROR=1 .. TRACE=5 */
void glog(int level, const char *file, int line, const char *fmt, ...) __attribute__((format(printf, 4, 5)));
#define LOG_ERROR 1
#define LOG_WARN 2
#define LOG_INFO 3
#define LOG_DEBUG 4
#define LOGI(...) glog(LOG_INFO, __FILE__, __LINE__, __VA_ARGS__)
#define LOGD(...) glog(LOG_DEBUG, __FILE__, __LINE__, __VA_ARGS__)
#define LOGW(...) glog(LOG_WARN, __FILE__, __LINE__, __VA_ARGS__)

/* NodeEventListener handles, shared by builders and their Nodes */
typedef struct listener listener_t;
listener_t *listener_new(uint64_t handle);
listener_t *listener_ref(listener_t *l);
void listener_unref(listener_t *l);   /* g_mu NOT held */
void listener_event(listener_t *l, const wbuf *event);

/* node side used by input.c */
typedef struct node node_t;
int node_ok(node_t *n, RustCallStatus *st);          /* g_mu held; Rpc when disconnected */
int node_signer_running(node_t *n);                  /* g_mu held */
void node_unref(node_t *n);                          /* g_mu NOT held */
/* makes an invoice on the node; malloc'd bolt11 or NULL with reason (g_mu NOT held) */
char *node_make_invoice(node_t *n, const char *label, const char *desc, int has_amt, uint64_t amt,
                        char *reason, size_t rcap);
/* pays a BOLT11 invoice as send does (g_mu NOT held). Returns 0 on success, else the Exception
 * tag (E_RPC or E_ARGUMENT with *argname) and reason; res->hash is set once the invoice decodes. */
typedef struct { uint8_t preimage[32], hash[32], dest[33]; uint64_t amount; } pay_result;
int node_pay(node_t *n, const char *bolt11, int has_amt, uint64_t amt, pay_result *res,
             const char **argname, char *reason, size_t rcap);

/* futures: the worker finishes with code 0 and the value, or 1 and a serialized Exception */
uint64_t future_new(void);
void future_finish(uint64_t handle, int8_t code, RustBuffer result);

uint64_t now_secs(void);

#pragma GCC visibility pop

#endif
