/*
 * STAND-IN, not the real glsdk core: the encodings and transports that the stand-in in this
 * folder needs (bech32/bech32m, BOLT11, LNURL, a plain-HTTP GET, a small JSON reader, base64,
 * hex, AES-256-CBC). Every returned char* / uint8_t* is malloc'd and freed by the caller.
 */
#ifndef GLSDK_STUB_CODEC_H
#define GLSDK_STUB_CODEC_H

#include <stddef.h>
#include <stdint.h>

/* hex: out gets 2*n chars plus NUL; decode takes exactly 2*n hex chars (any case), 0 on success */
void hex_encode(char *out, const uint8_t *in, size_t n);
int hex_decode(uint8_t *out, const char *hex, size_t n);

/* bech32 (BIP173) and bech32m (BIP350) over 5-bit groups; 0 on success */
int bech32_encode(char *out, size_t cap, const char *hrp, const uint8_t *data5, size_t len5, int bech32m);
/* Any case in, hrp out in lowercase; checksum checked; *is_bech32m tells which constant matched.
 * No length limit (BOLT11 and LNURL strings are longer than 90). */
int bech32_decode(char *hrp, size_t hrp_cap, uint8_t *data5, size_t *len5, size_t data5_cap,
                  const char *in, int *is_bech32m);
/* regroups bits (8->5 or 5->8); pad as in BIP173; 0 on success */
int convert_bits(uint8_t *out, size_t *outlen, int outbits, const uint8_t *in, size_t inlen, int inbits, int pad);
/* segwit address: witver 0 uses bech32, 1+ uses bech32m; hrp "bc" or "bcrt" */
int segwit_addr_encode(char *out, size_t cap, const char *hrp, int witver, const uint8_t *prog, size_t proglen);
/* 0 on success, fills hrp (lowercase), witver and program (up to 40 bytes) */
int segwit_addr_decode(char *hrp, size_t hrp_cap, int *witver, uint8_t *prog, size_t *proglen, const char *addr);

/* BOLT11 invoice: hrp "lnbc" (bitcoin) or "lnbcrt" (regtest) followed by the amount, if any */
typedef struct {
    int regtest;
    int has_amount;
    uint64_t amount_msat;
    uint64_t timestamp;        /* seconds since epoch */
    uint8_t payment_hash[32];  /* field p */
    char *description;         /* field d, UTF-8, NULL when absent */
    uint64_t expiry;           /* field x, 3600 when absent */
    int has_payee;
    uint8_t payee[33];         /* field n */
} bolt11_t;
/* Encodes fields p, d, x, n and a 65-byte signature filled from a hash (nothing signs here). */
char *bolt11_encode(const bolt11_t *inv);
/* Decodes for real: checksum, hrp, amount and tagged fields; unknown fields skipped. 0 on success. */
int bolt11_decode(const char *s, bolt11_t *out);
void bolt11_clear(bolt11_t *inv);

/* "lnurl1..." (any case) to the URL it holds, NULL when it is not one */
char *lnurl_decode(const char *s);

/* GET of an http:// URL (host[:port]/path?query; no TLS). 0 on success with status and body set. */
int http_get(const char *url, int *status, char **body);
/* percent-encodes for a query value */
char *url_encode(const char *s);

/* Top-level (or nested, given the object's raw text) JSON object lookups. */
char *json_get_string(const char *json, const char *key);         /* unescaped, NULL if absent */
int json_get_u64(const char *json, const char *key, uint64_t *out); /* 0 on success */
char *json_get_object(const char *json, const char *key);         /* raw "{...}" text, NULL if absent */

char *base64_encode(const uint8_t *in, size_t n);
int base64_decode(const char *in, uint8_t **out, size_t *outlen);

/* AES-256-CBC with PKCS#7 padding (OpenSSL); plaintext NUL-terminated. 0 on success. */
int aes256cbc_decrypt(const uint8_t key[32], const uint8_t iv[16], const uint8_t *ct, size_t ctlen, char **plain);

#endif
