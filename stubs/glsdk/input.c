/*
 * STAND-IN for the glsdk native core (not the real library): parse_input, resolve_input and
 * the LNURL pay/withdraw flows of the stand-in. Only http:// URLs given by the caller are fetched.
 */
#define _GNU_SOURCE
#include "glsdk.h"

#include <ctype.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <strings.h>

#include <openssl/rand.h>


enum { IN_BOLT11 = 1, IN_NODE_ID, IN_LNURL, IN_ADDRESS };
enum { RES_LNURL_PAY = 3, RES_LNURL_WITHDRAW };
enum { PAYRES_SUCCESS = 1, PAYRES_ENDPOINT_ERROR, PAYRES_PAY_ERROR };
enum { WDRES_OK = 1, WDRES_ERROR_STATUS };
enum { SA_MESSAGE = 1, SA_URL, SA_AES };

typedef struct { int kind; char *text; char *url; bolt11_t inv; } parsed_t;

static void parsed_clear(parsed_t *p)
{
    free(p->text); free(p->url);
    bolt11_clear(&p->inv);
}

/* 0 on success; text is the trimmed input without a "lightning:" prefix */
static int parse(const char *in, parsed_t *p, const char **reason)
{
    memset(p, 0, sizeof *p);
    while (isspace((unsigned char)*in)) in++;
    if (!strncasecmp(in, "lightning:", 10)) in += 10;
    size_t n = strlen(in);
    while (n && isspace((unsigned char)in[n - 1])) n--;
    char *t = p->text = strndup(in, n);
    const char *at = strchr(t, '@');
    *reason = "not a BOLT11 invoice, node id, LNURL or lightning address";
    if (!strncasecmp(t, "lnurl1", 6)) {
        if ((p->url = lnurl_decode(t))) return p->kind = IN_LNURL, 0;
        *reason = "not a valid LNURL";
    } else if (!strncasecmp(t, "ln", 2)) {
        if (!bolt11_decode(t, &p->inv)) return p->kind = IN_BOLT11, 0;
        *reason = "not a valid BOLT11 invoice";
    } else if (n == 66 && t[0] == '0' && (t[1] == '2' || t[1] == '3') && strspn(t, "0123456789abcdefABCDEF") == 66) {
        for (char *c = t; *c; c++) *c = (char)tolower((unsigned char)*c);
        return p->kind = IN_NODE_ID, 0;
    } else if (at && at > t && at[1] && at == strrchr(t, '@') && !strpbrk(t, " \t\r\n")) {
        return p->kind = IN_ADDRESS, 0;
    }
    parsed_clear(p);
    return -1;
}

static void write_invoice(wbuf *w, const parsed_t *p)
{
    char payee[67];
    hex_encode(payee, p->inv.payee, 33);
    w_str(w, p->text); w_ostr(w, p->inv.has_payee ? payee : NULL); w_hex(w, p->inv.payment_hash, 32);
    w_ostr(w, p->inv.description); w_ou64(w, p->inv.has_amount, p->inv.amount_msat); w_u64(w, p->inv.expiry);
    w_u64(w, p->inv.timestamp);
}

RustBuffer uniffi_glsdk_fn_func_parse_input(RustBuffer input, RustCallStatus *st)
{
    char *in = rb_string(input);
    const char *reason;
    parsed_t p;
    wbuf w = { 0 };
    if (parse(in, &p, &reason)) {
        fail(st, E_ARGUMENT, "input", reason);
    } else {
        w_u32(&w, p.kind);
        if (p.kind == IN_BOLT11) write_invoice(&w, &p);
        else w_str(&w, p.kind == IN_LNURL ? p.url : p.text);
        parsed_clear(&p);
    }
    free(in);
    return w_done(&w, st);
}

/* GET of an http:// URL answering JSON; NULL with reason on failure or {"status":"ERROR"} */
static char *http_json(const char *url, char *reason, size_t rcap)
{
    int status = 0;
    char *body = NULL, *s;
    if (strncasecmp(url, "http://", 7)) {
        snprintf(reason, rcap, "only http:// URLs are supported");
        return NULL;
    }
    LOGD("GET %s", url);
    if (http_get(url, &status, &body)) {
        snprintf(reason, rcap, "request to %s failed", url);
        return NULL;
    }
    if ((s = json_get_string(body, "status")) && !strcasecmp(s, "ERROR")) {
        char *r = json_get_string(body, "reason");
        snprintf(reason, rcap, "%s", r ? r : "the service reported an error");
        free(r);
    } else if (status != 200) {
        snprintf(reason, rcap, "HTTP status %d from %s", status, url);
    } else {
        free(s);
        return body;
    }
    free(s); free(body);
    return NULL;
}

/* the text/plain entry of an LNURL metadata array, e.g. [["text/plain","coffee"]] */
static char *metadata_text(const char *meta)
{
    const char *p = strstr(meta, "\"text/plain\"");
    char *out = calloc(1, strlen(meta) + 1), *o = out;
    if (!p) return out;
    p += 12;
    while (isspace((unsigned char)*p)) p++;
    if (*p++ != ',') return out;
    while (isspace((unsigned char)*p)) p++;
    if (*p++ != '"') return out;
    for (; *p && *p != '"'; p++) {
        if (*p == '\\' && p[1]) {
            p++;
            *o++ = *p == 'n' ? '\n' : *p == 't' ? '\t' : *p;
        } else {
            *o++ = *p;
        }
    }
    return out;
}

static void resolve_lnurl(wbuf *w, const char *body, const char *lnurl, RustCallStatus *st)
{
    char *tag = json_get_string(body, "tag"), *cb = json_get_string(body, "callback");
    uint64_t min, max, comment = 0;
    if (tag && !strcmp(tag, "payRequest")) {
        char *meta = json_get_string(body, "metadata");
        if (cb && meta && !json_get_u64(body, "minSendable", &min) && !json_get_u64(body, "maxSendable", &max)) {
            json_get_u64(body, "commentAllowed", &comment);
            char *desc = metadata_text(meta);
            w_u32(w, RES_LNURL_PAY); w_str(w, cb); w_u64(w, min); w_u64(w, max); w_str(w, meta);
            w_u64(w, comment); w_str(w, desc); w_str(w, lnurl); free(desc);
        } else {
            fail(st, E_OTHER, "invalid payRequest response", NULL);
        }
        free(meta);
    } else if (tag && !strcmp(tag, "withdrawRequest")) {
        char *k1 = json_get_string(body, "k1"), *dd = json_get_string(body, "defaultDescription");
        if (cb && k1 && !json_get_u64(body, "minWithdrawable", &min) && !json_get_u64(body, "maxWithdrawable", &max)) {
            w_u32(w, RES_LNURL_WITHDRAW); w_str(w, cb); w_str(w, k1); w_str(w, dd ? dd : ""); w_u64(w, min);
            w_u64(w, max); w_str(w, lnurl);
        } else {
            fail(st, E_OTHER, "invalid withdrawRequest response", NULL);
        }
        free(k1); free(dd);
    } else {
        fail(st, E_OTHER, "unsupported LNURL response", NULL);
    }
    free(tag); free(cb);
}

static void *resolve_worker(void *arg)
{
    char *in = arg, reason[512], *url = NULL, *body;
    const char *why;
    uint64_t handle;
    memcpy(&handle, in, sizeof handle);
    in += sizeof handle;
    parsed_t p;
    wbuf w = { 0 };
    RustCallStatus st = { 0 };
    int parsed = !parse(in, &p, &why);
    if (!parsed) {
        fail(&st, E_ARGUMENT, "input", why);
    } else if (p.kind == IN_BOLT11) {
        w_u32(&w, IN_BOLT11);
        write_invoice(&w, &p);
    } else if (p.kind == IN_NODE_ID) {
        w_u32(&w, IN_NODE_ID); w_str(&w, p.text);
    } else {
        if (p.kind == IN_LNURL) {
            url = strdup(p.url);
        } else {
            char *at = strchr(p.text, '@');
            *at = 0;
            if (asprintf(&url, "http://%s/.well-known/lnurlp/%s", at + 1, p.text) < 0) url = NULL;
            *at = '@';
        }
        LOGI("resolving %s", p.text);
        if (!url || !(body = http_json(url, reason, sizeof reason))) {
            fail(&st, E_OTHER, url ? reason : "out of memory", NULL);
        } else {
            resolve_lnurl(&w, body, p.text, &st);
            free(body);
        }
        free(url);
    }
    if (parsed) parsed_clear(&p);
    RustBuffer res = w_done(&w, &st);
    future_finish(handle, st.code, st.code ? st.error_buf : res);
    free(arg);
    return NULL;
}

uint64_t uniffi_glsdk_fn_func_resolve_input(RustBuffer input)
{
    uint64_t handle = future_new();
    char *arg = malloc(sizeof handle + input.len + 1);
    pthread_t t;
    memcpy(arg, &handle, sizeof handle);
    if (input.len) memcpy(arg + sizeof handle, input.data, input.len);
    arg[sizeof handle + input.len] = 0;
    rb_free(input);
    pthread_create(&t, NULL, resolve_worker, arg);
    pthread_detach(t);
    return handle;
}

/* ---- LNURL pay and withdraw ---- */

static char *url_with(const char *base, const char *query)
{
    char *u;
    return asprintf(&u, "%s%c%s", base, strchr(base, '?') ? '&' : '?', query) < 0 ? NULL : u;
}

static void write_reason(wbuf *w, int tag, const char *reason)
{
    w_u32(w, tag); w_str(w, reason);
}

/* successAction of an LNURL pay callback response as Option<SuccessActionProcessed> */
static void write_success_action(wbuf *w, const char *body, const uint8_t preimage[32])
{
    char *sa = json_get_object(body, "successAction"), *tag = sa ? json_get_string(sa, "tag") : NULL;
    char *a = NULL, *b = NULL, *c = NULL, *plain = NULL;
    uint8_t *iv = NULL, *ct = NULL;
    size_t ivn = 0, ctn = 0;
    if (tag && !strcmp(tag, "message") && (a = json_get_string(sa, "message"))) {
        w_u8(w, 1);
        write_reason(w, SA_MESSAGE, a);
    } else if (tag && !strcmp(tag, "url") && (a = json_get_string(sa, "description")) && (b = json_get_string(sa, "url"))) {
        w_u8(w, 1);
        write_reason(w, SA_URL, a);
        w_str(w, b);
    } else if (tag && !strcmp(tag, "aes") && (a = json_get_string(sa, "description")) &&
               (b = json_get_string(sa, "iv")) && !base64_decode(b, &iv, &ivn) && ivn == 16 &&
               (c = json_get_string(sa, "ciphertext")) && !base64_decode(c, &ct, &ctn) &&
               !aes256cbc_decrypt(preimage, iv, ct, ctn, &plain)) {
        w_u8(w, 1);
        write_reason(w, SA_AES, a);
        w_str(w, plain);
    } else {
        w_u8(w, 0);
    }
    free(sa); free(tag); free(a); free(b); free(c); free(iv); free(ct); free(plain);
}

/* g_mu NOT held: Rpc unless the node is connected (and, when asked, its signer runs) */
static int node_usable(node_t *n, int need_signer, RustCallStatus *st)
{
    LOCK();
    int ok = node_ok(n, st);
    if (ok && need_signer && !node_signer_running(n)) {
        fail_rpc(st, "signer is not running");
        ok = 0;
    }
    UNLOCK();
    return ok;
}

RustBuffer uniffi_glsdk_fn_method_node_lnurl_pay(void *ptr, RustBuffer request, RustCallStatus *st)
{
    node_t *n = ptr;
    rbuf r = r_init(request);
    char *cb = r_str(&r), reason[512], *url = NULL, *body = NULL, *pr = NULL, *q = NULL, *enc = NULL;
    uint64_t min = r_u64(&r), max = r_u64(&r);
    free(r_str(&r));
    uint64_t allowed = r_u64(&r);
    free(r_str(&r)); free(r_str(&r));
    uint64_t amount = r_u64(&r);
    char *comment = r_ostr(&r);
    wbuf w = { 0 };
    bolt11_t inv = { 0 };
    pay_result res;
    const char *arg;
    int bad = r.err;
    rb_free(request);
    LOGI("lnurl pay of %llu msat", (unsigned long long)amount);
    if (bad) {
        fail(st, E_ARGUMENT, "request", "malformed request");
    } else if (!node_usable(n, 1, st)) {
        /* status set */
    } else if (amount < min || amount > max) {
        write_reason(&w, PAYRES_ENDPOINT_ERROR, "amount is outside the range the service accepts");
    } else if (comment && strlen(comment) > allowed) {
        write_reason(&w, PAYRES_ENDPOINT_ERROR, "comment is longer than the service allows");
    } else if (asprintf(&q, "amount=%llu%s%s", (unsigned long long)amount, comment ? "&comment=" : "",
                        comment ? (enc = url_encode(comment)) : "") < 0 || !(url = url_with(cb, q))) {
        fail_unexpected(st, "out of memory");
    } else if (!(body = http_json(url, reason, sizeof reason))) {
        write_reason(&w, PAYRES_ENDPOINT_ERROR, reason);
    } else if (!(pr = json_get_string(body, "pr"))) {
        write_reason(&w, PAYRES_ENDPOINT_ERROR, "the service returned no invoice");
    } else if (bolt11_decode(pr, &inv) || !inv.has_amount || inv.amount_msat != amount) {
        write_reason(&w, PAYRES_ENDPOINT_ERROR, "the service's invoice does not match the amount");
    } else if (node_pay(n, pr, 1, amount, &res, &arg, reason, sizeof reason)) {
        w_u32(&w, PAYRES_PAY_ERROR); w_hex(&w, res.hash, 32); w_str(&w, reason);
    } else {
        w_u32(&w, PAYRES_SUCCESS); w_hex(&w, res.preimage, 32);
        write_success_action(&w, body, res.preimage);
    }
    bolt11_clear(&inv);
    free(cb); free(comment); free(enc); free(q); free(url); free(body); free(pr); node_unref(n);
    return w_done(&w, st);
}

RustBuffer uniffi_glsdk_fn_method_node_lnurl_withdraw(void *ptr, RustBuffer request, RustCallStatus *st)
{
    node_t *n = ptr;
    rbuf r = r_init(request);
    char *cb = r_str(&r), *k1 = r_str(&r), *dd = r_str(&r), reason[512], label[48], *bolt11 = NULL;
    char *q = NULL, *url = NULL, *body = NULL, *status = NULL, *e1 = NULL, *e2 = NULL;
    uint64_t min = r_u64(&r), max = r_u64(&r);
    free(r_str(&r));
    uint64_t amount = r_u64(&r);
    char *desc = r_ostr(&r);
    uint8_t rnd[8];
    wbuf w = { 0 };
    int bad = r.err;
    rb_free(request);
    RAND_bytes(rnd, sizeof rnd);
    LOGI("lnurl withdraw of %llu msat", (unsigned long long)amount);
    memcpy(label, "lnurl-withdraw-", 15);
    hex_encode(label + 15, rnd, sizeof rnd);
    if (bad) {
        fail(st, E_ARGUMENT, "request", "malformed request");
    } else if (!node_usable(n, 0, st)) {
        /* status set */
    } else if (amount < min || amount > max) {
        write_reason(&w, WDRES_ERROR_STATUS, "amount is outside the range the service allows");
    } else if (!(bolt11 = node_make_invoice(n, label, desc ? desc : dd, 1, amount, reason, sizeof reason))) {
        write_reason(&w, WDRES_ERROR_STATUS, reason);
    } else if (asprintf(&q, "k1=%s&pr=%s", (e1 = url_encode(k1)), (e2 = url_encode(bolt11))) < 0 ||
               !(url = url_with(cb, q))) {
        fail_unexpected(st, "out of memory");
    } else if (!(body = http_json(url, reason, sizeof reason))) {
        write_reason(&w, WDRES_ERROR_STATUS, reason);
    } else if (!(status = json_get_string(body, "status")) || strcasecmp(status, "OK")) {
        write_reason(&w, WDRES_ERROR_STATUS, "withdraw failed");
    } else {
        write_reason(&w, WDRES_OK, bolt11);
    }
    free(cb); free(k1); free(dd); free(desc); free(bolt11); free(q); free(url); free(body); free(status);
    free(e1); free(e2); node_unref(n);
    return w_done(&w, st);
}
