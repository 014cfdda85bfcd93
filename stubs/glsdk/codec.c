/*
 * STAND-IN, not the real glsdk core: implements codec.h (bech32/bech32m per BIP173/BIP350,
 * BOLT11 invoices, LNURL per LUD-01, a plain-HTTP GET, a small JSON reader, base64, hex and
 * AES-256-CBC via OpenSSL libcrypto). Link with -lcrypto.
 *
 * convert_bits: *outlen is output only; out must hold inlen*inbits/outbits + 1 entries.
 */
#include "codec.h"

#include <ctype.h>
#include <errno.h>
#include <inttypes.h>
#include <limits.h>
#include <netdb.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/socket.h>
#include <sys/time.h>
#include <unistd.h>

#include <openssl/evp.h>
#include <openssl/sha.h>

/* ---------- hex ---------- */

static int hexval(int c)
{
    if (c >= '0' && c <= '9') return c - '0';
    if (c >= 'a' && c <= 'f') return c - 'a' + 10;
    if (c >= 'A' && c <= 'F') return c - 'A' + 10;
    return -1;
}

void hex_encode(char *out, const uint8_t *in, size_t n)
{
    static const char digits[] = "0123456789abcdef";
    for (size_t i = 0; i < n; i++) {
        out[2 * i] = digits[in[i] >> 4];
        out[2 * i + 1] = digits[in[i] & 15];
    }
    out[2 * n] = '\0';
}

int hex_decode(uint8_t *out, const char *hex, size_t n)
{
    for (size_t i = 0; i < n; i++) {
        int hi = hexval((unsigned char)hex[2 * i]);
        if (hi < 0) return -1;
        int lo = hexval((unsigned char)hex[2 * i + 1]);
        if (lo < 0) return -1;
        out[i] = (uint8_t)(hi << 4 | lo);
    }
    return hex[2 * n] == '\0' ? 0 : -1;
}

/* ---------- bech32 / bech32m ---------- */

#define BECH32M_CONST 0x2bc830a3u
static const char CHARSET[] = "qpzry9x8gf2tvdw0s3jn54khce6mua7l";

static uint32_t polymod_step(uint32_t c, uint8_t v)
{
    static const uint32_t gen[5] = {0x3b6a57b2, 0x26508e6d, 0x1ea119fa, 0x3d4233dd, 0x2a1462b3};
    uint8_t top = (uint8_t)(c >> 25);
    c = ((c & 0x1ffffff) << 5) ^ v;
    for (int i = 0; i < 5; i++)
        if ((top >> i) & 1) c ^= gen[i];
    return c;
}

/* checksum state after the expanded (lowercased) hrp */
static uint32_t hrp_polymod(const char *hrp, size_t n)
{
    uint32_t c = 1;
    for (size_t i = 0; i < n; i++) c = polymod_step(c, (uint8_t)(tolower((unsigned char)hrp[i]) >> 5));
    c = polymod_step(c, 0);
    for (size_t i = 0; i < n; i++) c = polymod_step(c, (uint8_t)(tolower((unsigned char)hrp[i]) & 31));
    return c;
}

int bech32_encode(char *out, size_t cap, const char *hrp, const uint8_t *data5, size_t len5, int bech32m)
{
    size_t hlen = strlen(hrp);
    if (hlen == 0 || hlen + len5 + 8 > cap) return -1;
    uint32_t c = hrp_polymod(hrp, hlen);
    char *o = out;
    for (size_t i = 0; i < hlen; i++) {
        if (hrp[i] < 33 || hrp[i] > 126) return -1;
        *o++ = (char)tolower((unsigned char)hrp[i]);
    }
    *o++ = '1';
    for (size_t i = 0; i < len5; i++) {
        if (data5[i] >> 5) return -1;
        c = polymod_step(c, data5[i]);
        *o++ = CHARSET[data5[i]];
    }
    for (int i = 0; i < 6; i++) c = polymod_step(c, 0);
    c ^= bech32m ? BECH32M_CONST : 1;
    for (int i = 0; i < 6; i++) *o++ = CHARSET[(c >> (5 * (5 - i))) & 31];
    *o = '\0';
    return 0;
}

int bech32_decode(char *hrp, size_t hrp_cap, uint8_t *data5, size_t *len5, size_t data5_cap,
                  const char *in, int *is_bech32m)
{
    size_t len = strlen(in), sep = 0;
    int lower = 0, upper = 0;
    for (size_t i = 0; i < len; i++) {
        unsigned char ch = (unsigned char)in[i];
        if (ch < 33 || ch > 126) return -1;
        if (islower(ch)) lower = 1;
        if (isupper(ch)) upper = 1;
        if (ch == '1') sep = i;
    }
    if ((lower && upper) || sep == 0 || len - sep - 1 < 6) return -1;
    size_t n = len - sep - 1;
    if (sep + 1 > hrp_cap || n - 6 > data5_cap) return -1;
    uint32_t c = hrp_polymod(in, sep);
    for (size_t i = 0; i < n; i++) {
        const char *p = strchr(CHARSET, tolower((unsigned char)in[sep + 1 + i]));
        if (!p) return -1;
        uint8_t v = (uint8_t)(p - CHARSET);
        c = polymod_step(c, v);
        if (i < n - 6) data5[i] = v;
    }
    if (c != 1 && c != BECH32M_CONST) return -1;
    for (size_t i = 0; i < sep; i++) hrp[i] = (char)tolower((unsigned char)in[i]);
    hrp[sep] = '\0';
    *len5 = n - 6;
    *is_bech32m = c == BECH32M_CONST;
    return 0;
}

int convert_bits(uint8_t *out, size_t *outlen, int outbits, const uint8_t *in, size_t inlen, int inbits, int pad)
{
    uint32_t acc = 0, maxv = (1u << outbits) - 1;
    int bits = 0;
    size_t n = 0;
    for (size_t i = 0; i < inlen; i++) {
        if (in[i] >> inbits) return -1;
        acc = (acc << inbits) | in[i];
        bits += inbits;
        while (bits >= outbits) {
            bits -= outbits;
            out[n++] = (uint8_t)((acc >> bits) & maxv);
        }
    }
    if (pad) {
        if (bits) out[n++] = (uint8_t)((acc << (outbits - bits)) & maxv);
    } else if (bits >= inbits || ((acc << (outbits - bits)) & maxv)) {
        return -1;
    }
    *outlen = n;
    return 0;
}

/* ---------- segwit addresses ---------- */

static int segwit_prog_ok(int witver, size_t proglen)
{
    if (witver < 0 || witver > 16 || proglen < 2 || proglen > 40) return 0;
    return witver != 0 || proglen == 20 || proglen == 32;
}

int segwit_addr_encode(char *out, size_t cap, const char *hrp, int witver, const uint8_t *prog, size_t proglen)
{
    uint8_t d[1 + 64];
    size_t n;
    if (!segwit_prog_ok(witver, proglen)) return -1;
    d[0] = (uint8_t)witver;
    if (convert_bits(d + 1, &n, 5, prog, proglen, 8, 1)) return -1;
    return bech32_encode(out, cap, hrp, d, n + 1, witver != 0);
}

int segwit_addr_decode(char *hrp, size_t hrp_cap, int *witver, uint8_t *prog, size_t *proglen, const char *addr)
{
    uint8_t d[1 + 64], p[40];
    size_t n, plen;
    int m;
    if (bech32_decode(hrp, hrp_cap, d, &n, sizeof d, addr, &m) || n < 1) return -1;
    if (d[0] > 16 || m != (d[0] != 0)) return -1;
    if (convert_bits(p, &plen, 8, d + 1, n - 1, 5, 0) || !segwit_prog_ok(d[0], plen)) return -1;
    memcpy(prog, p, plen);
    *proglen = plen;
    *witver = d[0];
    return 0;
}

/* ---------- BOLT11 ---------- */

#define SIG_GROUPS 104 /* 65 bytes */

static const struct { char suffix; uint64_t msat; } UNITS[] = {
    {'\0', 100000000000ull}, {'m', 100000000ull}, {'u', 100000ull}, {'n', 100ull},
};

/* appends tagged field type + 10-bit length, returns where its data goes */
static uint8_t *put_field(uint8_t *d, size_t *n, int type, size_t flen)
{
    d[(*n)++] = (uint8_t)type;
    d[(*n)++] = (uint8_t)(flen >> 5);
    d[(*n)++] = (uint8_t)(flen & 31);
    *n += flen;
    return d + *n - flen;
}

static void put_bytes_field(uint8_t *d, size_t *n, int type, const uint8_t *bytes, size_t len)
{
    size_t flen;
    convert_bits(d + *n + 3, &flen, 5, bytes, len, 8, 1);
    put_field(d, n, type, flen);
}

char *bolt11_encode(const bolt11_t *inv)
{
    char hrp[48], amount[32] = "";
    size_t dlen = inv->description ? strlen(inv->description) : 0;
    if (dlen > 639 || inv->timestamp >> 35) return NULL; /* 10-bit field length, 35-bit time */
    if (inv->has_amount) {
        size_t u = 0;
        while (u < sizeof UNITS / sizeof UNITS[0] && inv->amount_msat % UNITS[u].msat) u++;
        if (u < sizeof UNITS / sizeof UNITS[0])
            snprintf(amount, sizeof amount, "%" PRIu64 "%c", inv->amount_msat / UNITS[u].msat, UNITS[u].suffix);
        else if (inv->amount_msat <= UINT64_MAX / 10)
            snprintf(amount, sizeof amount, "%" PRIu64 "p", inv->amount_msat * 10);
        else
            return NULL;
    }
    snprintf(hrp, sizeof hrp, "lnbc%s%s", inv->regtest ? "rt" : "", amount);

    uint8_t *d = malloc(7 + 55 + 3 + (dlen * 8 + 4) / 5 + 16 + 56 + SIG_GROUPS);
    uint8_t *bytes = malloc(strlen(hrp) + 7 + 55 + 3 + dlen + 16 + 56 + 1);
    char *out = NULL;
    size_t n = 0, nb;
    if (!d || !bytes) goto done;
    for (int i = 6; i >= 0; i--) d[n++] = (uint8_t)((inv->timestamp >> (5 * i)) & 31);
    put_bytes_field(d, &n, 1, inv->payment_hash, 32);
    if (inv->description) put_bytes_field(d, &n, 13, (const uint8_t *)inv->description, dlen);
    int xg = 0;
    for (uint64_t v = inv->expiry; v; v >>= 5) xg++;
    uint8_t *x = put_field(d, &n, 6, (size_t)xg);
    for (int i = 0; i < xg; i++) x[i] = (uint8_t)((inv->expiry >> (5 * (xg - 1 - i))) & 31);
    if (inv->has_payee) put_bytes_field(d, &n, 19, inv->payee, 33);

    /* stand-in signature: SHA256(hrp || data bytes), then SHA256 of that; recovery id 0 */
    uint8_t sig[65] = {0};
    size_t hl = strlen(hrp);
    memcpy(bytes, hrp, hl);
    convert_bits(bytes + hl, &nb, 8, d, n, 5, 1);
    SHA256(bytes, hl + nb, sig);
    SHA256(sig, 32, sig + 32);
    convert_bits(d + n, &nb, 5, sig, sizeof sig, 8, 1);
    n += nb;

    size_t cap = hl + n + 8;
    out = malloc(cap);
    if (out && bech32_encode(out, cap, hrp, d, n, 0)) {
        free(out);
        out = NULL;
    }
done:
    free(d);
    free(bytes);
    return out;
}

static int parse_amount(const char *a, bolt11_t *out)
{
    uint64_t v = 0, mul = UNITS[0].msat;
    if (!*a) return 0;
    if (!isdigit((unsigned char)*a)) return -1;
    for (; isdigit((unsigned char)*a); a++) {
        if (v > (UINT64_MAX - (uint64_t)(*a - '0')) / 10) return -1;
        v = v * 10 + (uint64_t)(*a - '0');
    }
    if (*a == 'p') {
        if (v % 10) return -1;
        v /= 10;
        mul = 1;
        a++;
    } else if (*a) {
        size_t u = 1;
        while (u < sizeof UNITS / sizeof UNITS[0] && UNITS[u].suffix != *a) u++;
        if (u == sizeof UNITS / sizeof UNITS[0]) return -1;
        mul = UNITS[u].msat;
        a++;
    }
    if (*a || v > UINT64_MAX / mul) return -1;
    out->has_amount = 1;
    out->amount_msat = v * mul;
    return 0;
}

int bolt11_decode(const char *s, bolt11_t *out)
{
    size_t len = strlen(s), n, l, i;
    char *hrp = malloc(len + 1);
    uint8_t *d = malloc(len + 1), tmp[640];
    int m, have_p = 0, rc = -1;
    memset(out, 0, sizeof *out);
    out->expiry = 3600;
    if (!hrp || !d || bech32_decode(hrp, len + 1, d, &n, len, s, &m) || m) goto done;
    if (strncmp(hrp, "ln", 2)) goto done;
    if (!strncmp(hrp + 2, "bcrt", 4)) {
        out->regtest = 1;
        if (parse_amount(hrp + 6, out)) goto done;
    } else if (strncmp(hrp + 2, "bc", 2) || parse_amount(hrp + 4, out)) {
        goto done;
    }
    if (n < 7 + SIG_GROUPS) goto done;
    for (i = 0; i < 7; i++) out->timestamp = out->timestamp << 5 | d[i];
    size_t end = n - SIG_GROUPS;
    while (i < end) {
        if (end - i < 3) goto done;
        int type = d[i];
        size_t flen = (size_t)d[i + 1] << 5 | d[i + 2];
        const uint8_t *f = d + i + 3;
        if (flen > end - i - 3) goto done;
        i += 3 + flen;
        switch (type) {
        case 1: /* p */
            if (flen == 52 && !convert_bits(tmp, &l, 8, f, flen, 5, 0)) {
                memcpy(out->payment_hash, tmp, 32);
                have_p = 1;
            }
            break;
        case 13: /* d */
            if (!convert_bits(tmp, &l, 8, f, flen, 5, 0)) {
                free(out->description);
                if (!(out->description = malloc(l + 1))) goto done;
                memcpy(out->description, tmp, l);
                out->description[l] = '\0';
            }
            break;
        case 6: /* x */
            if (flen <= 12) {
                out->expiry = 0;
                for (size_t j = 0; j < flen; j++) out->expiry = out->expiry << 5 | f[j];
            }
            break;
        case 19: /* n */
            if (flen == 53 && !convert_bits(tmp, &l, 8, f, flen, 5, 0)) {
                memcpy(out->payee, tmp, 33);
                out->has_payee = 1;
            }
            break;
        default:
            break;
        }
    }
    rc = have_p ? 0 : -1;
done:
    free(hrp);
    free(d);
    if (rc) bolt11_clear(out);
    return rc;
}

void bolt11_clear(bolt11_t *inv)
{
    free(inv->description);
    memset(inv, 0, sizeof *inv);
}

/* ---------- LNURL ---------- */

char *lnurl_decode(const char *s)
{
    size_t len = strlen(s), n, l;
    char hrp[8];
    uint8_t *d = malloc(len + 1);
    char *url = malloc(len + 1);
    int m;
    if (!d || !url || bech32_decode(hrp, sizeof hrp, d, &n, len, s, &m) || m || strcmp(hrp, "lnurl") ||
        convert_bits((uint8_t *)url, &l, 8, d, n, 5, 0)) {
        free(d);
        free(url);
        return NULL;
    }
    url[l] = '\0';
    free(d);
    return url;
}

/* ---------- HTTP ---------- */

int http_get(const char *url, int *status, char **body)
{
    char host[256], port[8] = "80", *req = NULL, *buf = NULL;
    const char *p, *path;
    size_t hl, len = 0, cap = 0;
    int fd = -1, rc = -1, explicit_port = 0;
    struct addrinfo hints = {0}, *res = NULL, *ai;

    if (strncmp(url, "http://", 7)) return -1;
    p = url + 7;
    hl = strcspn(p, ":/?");
    if (hl == 0 || hl >= sizeof host) return -1;
    memcpy(host, p, hl);
    host[hl] = '\0';
    p += hl;
    if (*p == ':') {
        size_t pl = strspn(++p, "0123456789");
        if (pl == 0 || pl >= sizeof port || atoi(p) < 1 || atoi(p) > 65535) return -1;
        memcpy(port, p, pl);
        port[pl] = '\0';
        p += pl;
        explicit_port = 1;
    }
    if (*p && *p != '/' && *p != '?') return -1;
    path = *p == '/' ? p : "/";

    size_t rlen = strlen(p) + hl + 80;
    if (!(req = malloc(rlen))) return -1;
    rlen = (size_t)snprintf(req, rlen, "GET %s%s HTTP/1.0\r\nHost: %s%s%s\r\nConnection: close\r\n\r\n",
                            path, *p == '?' ? p : "", host, explicit_port ? ":" : "",
                            explicit_port ? port : "");

    hints.ai_family = AF_UNSPEC;
    hints.ai_socktype = SOCK_STREAM;
    if (getaddrinfo(host, port, &hints, &res)) goto done;
    for (ai = res; ai; ai = ai->ai_next) {
        struct timeval tv = {10, 0};
        fd = socket(ai->ai_family, ai->ai_socktype, ai->ai_protocol);
        if (fd < 0) continue;
        setsockopt(fd, SOL_SOCKET, SO_RCVTIMEO, &tv, sizeof tv);
        setsockopt(fd, SOL_SOCKET, SO_SNDTIMEO, &tv, sizeof tv);
        if (!connect(fd, ai->ai_addr, ai->ai_addrlen)) break;
        close(fd);
        fd = -1;
    }
    if (fd < 0) goto done;

    for (size_t off = 0; off < rlen;) {
        ssize_t k = send(fd, req + off, rlen - off, MSG_NOSIGNAL);
        if (k < 0 && errno == EINTR) continue;
        if (k <= 0) goto done;
        off += (size_t)k;
    }
    for (;;) {
        if (cap - len < 4096) {
            char *nb = realloc(buf, cap = cap ? cap * 2 : 8192);
            if (!nb) goto done;
            buf = nb;
        }
        ssize_t k = recv(fd, buf + len, cap - len - 1, 0);
        if (k < 0 && errno == EINTR) continue;
        if (k < 0) goto done;
        if (k == 0) break;
        len += (size_t)k;
    }
    if (!buf) goto done;
    buf[len] = '\0';

    char *sp = strchr(buf, ' '), *hdr_end = strstr(buf, "\r\n\r\n");
    if (strncmp(buf, "HTTP/", 5) || !sp || !hdr_end || sp > hdr_end || !isdigit((unsigned char)sp[1]) ||
        !isdigit((unsigned char)sp[2]) || !isdigit((unsigned char)sp[3]))
        goto done;
    size_t blen = len - (size_t)(hdr_end + 4 - buf);
    if (!(*body = malloc(blen + 1))) goto done;
    memcpy(*body, hdr_end + 4, blen);
    (*body)[blen] = '\0';
    *status = (sp[1] - '0') * 100 + (sp[2] - '0') * 10 + (sp[3] - '0');
    rc = 0;
done:
    if (fd >= 0) close(fd);
    if (res) freeaddrinfo(res);
    free(req);
    free(buf);
    return rc;
}

char *url_encode(const char *s)
{
    static const char digits[] = "0123456789ABCDEF";
    char *out = malloc(strlen(s) * 3 + 1), *o = out;
    if (!out) return NULL;
    for (; *s; s++) {
        unsigned char c = (unsigned char)*s;
        if (isalnum(c) || c == '-' || c == '_' || c == '.' || c == '~') {
            *o++ = (char)c;
        } else {
            *o++ = '%';
            *o++ = digits[c >> 4];
            *o++ = digits[c & 15];
        }
    }
    *o = '\0';
    return out;
}

/* ---------- JSON ---------- */

static const char *ws(const char *p)
{
    while (*p == ' ' || *p == '\t' || *p == '\r' || *p == '\n') p++;
    return p;
}

/* p at '"'; returns just past the closing quote */
static const char *skip_string(const char *p)
{
    for (p++; *p; p++) {
        if (*p == '\\') {
            if (!*++p) return NULL;
        } else if (*p == '"') {
            return p + 1;
        }
    }
    return NULL;
}

static const char *skip_value(const char *p)
{
    if (*p == '"') return skip_string(p);
    if (*p == '{' || *p == '[') {
        int depth = 0;
        while (*p) {
            if (*p == '"') {
                if (!(p = skip_string(p))) return NULL;
                continue;
            }
            if (*p == '{' || *p == '[') depth++;
            else if ((*p == '}' || *p == ']') && --depth == 0) return p + 1;
            p++;
        }
        return NULL;
    }
    const char *s = p;
    while (*p && !strchr(",}] \t\r\n", *p)) p++;
    return p == s ? NULL : p;
}

/* s at the opening quote, e just past the closing one */
static char *unescape(const char *s, const char *e)
{
    char *out = malloc((size_t)(e - s)), *o = out;
    if (!out) return NULL;
    for (const char *p = s + 1; p < e - 1; p++) {
        if (*p != '\\') {
            *o++ = *p;
            continue;
        }
        switch (*++p) {
        case '"': case '\\': case '/': *o++ = *p; break;
        case 'n': *o++ = '\n'; break;
        case 't': *o++ = '\t'; break;
        case 'r': *o++ = '\r'; break;
        case 'b': *o++ = '\b'; break;
        case 'f': *o++ = '\f'; break;
        case 'u': {
            unsigned cp = 0;
            for (int i = 1; i <= 4; i++) {
                int h = hexval((unsigned char)p[i]);
                if (h < 0) goto bad;
                cp = cp << 4 | (unsigned)h;
            }
            p += 4;
            if (cp < 0x80) {
                *o++ = (char)cp;
            } else if (cp < 0x800) {
                *o++ = (char)(0xc0 | cp >> 6);
                *o++ = (char)(0x80 | (cp & 0x3f));
            } else {
                *o++ = (char)(0xe0 | cp >> 12);
                *o++ = (char)(0x80 | ((cp >> 6) & 0x3f));
                *o++ = (char)(0x80 | (cp & 0x3f));
            }
            break;
        }
        default:
            goto bad;
        }
    }
    *o = '\0';
    return out;
bad:
    free(out);
    return NULL;
}

/* start of the value of key in the object json, NULL if absent or null */
static const char *json_find(const char *json, const char *key)
{
    const char *p = ws(json);
    if (*p != '{') return NULL;
    p = ws(p + 1);
    if (*p == '}') return NULL;
    for (;;) {
        const char *e;
        if (*p != '"' || !(e = skip_string(p))) return NULL;
        char *k = unescape(p, e);
        int match = k && !strcmp(k, key);
        free(k);
        p = ws(e);
        if (*p != ':') return NULL;
        p = ws(p + 1);
        if (match) return strncmp(p, "null", 4) ? p : NULL;
        if (!(p = skip_value(p))) return NULL;
        p = ws(p);
        if (*p != ',') return NULL;
        p = ws(p + 1);
    }
}

char *json_get_string(const char *json, const char *key)
{
    const char *p = json_find(json, key), *e;
    if (!p || *p != '"' || !(e = skip_string(p))) return NULL;
    return unescape(p, e);
}

int json_get_u64(const char *json, const char *key, uint64_t *out)
{
    const char *p = json_find(json, key);
    uint64_t v = 0;
    if (!p) return -1;
    int quoted = *p == '"';
    if (quoted) p++;
    if (!isdigit((unsigned char)*p)) return -1;
    for (; isdigit((unsigned char)*p); p++) {
        if (v > (UINT64_MAX - (uint64_t)(*p - '0')) / 10) return -1;
        v = v * 10 + (uint64_t)(*p - '0');
    }
    if (quoted ? *p != '"' : (*p == '.' || *p == 'e' || *p == 'E')) return -1;
    *out = v;
    return 0;
}

char *json_get_object(const char *json, const char *key)
{
    const char *p = json_find(json, key), *e;
    if (!p || *p != '{' || !(e = skip_value(p))) return NULL;
    return strndup(p, (size_t)(e - p));
}

/* ---------- base64 ---------- */

static const char B64[] = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";

char *base64_encode(const uint8_t *in, size_t n)
{
    char *out = malloc((n + 2) / 3 * 4 + 1), *o = out;
    if (!out) return NULL;
    for (size_t i = 0; i < n; i += 3) {
        uint32_t v = (uint32_t)in[i] << 16;
        if (i + 1 < n) v |= (uint32_t)in[i + 1] << 8;
        if (i + 2 < n) v |= in[i + 2];
        *o++ = B64[v >> 18];
        *o++ = B64[(v >> 12) & 63];
        *o++ = i + 1 < n ? B64[(v >> 6) & 63] : '=';
        *o++ = i + 2 < n ? B64[v & 63] : '=';
    }
    *o = '\0';
    return out;
}

int base64_decode(const char *in, uint8_t **out, size_t *outlen)
{
    size_t n = strlen(in), k = 0;
    uint8_t *buf;
    if (n % 4 || !(buf = malloc(n / 4 * 3 + 1))) return -1;
    for (size_t i = 0; i < n; i += 4) {
        uint32_t v = 0;
        int pad = 0;
        for (int j = 0; j < 4; j++) {
            const char *c = in[i + j] ? strchr(B64, in[i + j]) : NULL;
            if (in[i + j] == '=' && i + 4 == n && j >= 2) {
                pad++;
            } else if (pad || !c) {
                free(buf);
                return -1;
            }
            v = v << 6 | (c ? (uint32_t)(c - B64) : 0);
        }
        buf[k++] = (uint8_t)(v >> 16);
        if (pad < 2) buf[k++] = (uint8_t)(v >> 8);
        if (pad < 1) buf[k++] = (uint8_t)v;
    }
    *out = buf;
    *outlen = k;
    return 0;
}

/* ---------- AES-256-CBC ---------- */

int aes256cbc_decrypt(const uint8_t key[32], const uint8_t iv[16], const uint8_t *ct, size_t ctlen, char **plain)
{
    EVP_CIPHER_CTX *ctx;
    unsigned char *buf;
    int l1 = 0, l2 = 0, rc = -1;
    if (ctlen > INT_MAX - 32 || !(buf = malloc(ctlen + 17))) return -1;
    if ((ctx = EVP_CIPHER_CTX_new()) && EVP_DecryptInit_ex(ctx, EVP_aes_256_cbc(), NULL, key, iv) == 1 &&
        EVP_DecryptUpdate(ctx, buf, &l1, ct, (int)ctlen) == 1 && EVP_DecryptFinal_ex(ctx, buf + l1, &l2) == 1) {
        buf[l1 + l2] = '\0';
        *plain = (char *)buf;
        rc = 0;
    } else {
        free(buf);
    }
    EVP_CIPHER_CTX_free(ctx);
    return rc;
}
