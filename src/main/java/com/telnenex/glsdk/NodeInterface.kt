/*
 * Declares the operations on a connected node: credentials and info, funds, invoice, pay, payment,
 * peer and channel listings, on-chain and invoice sending and receiving, LNURL flows, diagnostics,
 * an event stream, and disconnect and stop. Every method may throw.
 */
package com.telnenex.glsdk

interface NodeInterface {
    @Throws(Exception::class)
    fun `credentials`(): ByteArray
    
    @Throws(Exception::class)
    fun `disconnect`()
    
    @Throws(Exception::class)
    fun `generateDiagnosticData`(): String
    
    @Throws(Exception::class)
    fun `getInfo`(): GetInfoResponse
    
    @Throws(Exception::class)
    fun `listFunds`(): ListFundsResponse
    
    /**
     * All seven filters are nullable, and NodeExtensions gives them null defaults.
     */
    @Throws(Exception::class)
    fun `listInvoices`(`label`: String?, `invstring`: String?, `paymentHash`: ByteArray?, `offerId`: String?, `index`: ListIndex?, `start`: ULong?, `limit`: UInt?): ListInvoicesResponse
    
    /**
     * Filters arrive bundled in one request, unlike listInvoices and listPays.
     */
    @Throws(Exception::class)
    fun `listPayments`(`req`: ListPaymentsRequest): List<Payment>
    
    @Throws(Exception::class)
    fun `listPays`(`bolt11`: String?, `paymentHash`: ByteArray?, `status`: PayStatus?, `index`: ListIndex?, `start`: ULong?, `limit`: UInt?): ListPaysResponse
    
    @Throws(Exception::class)
    fun `listPeerChannels`(): ListPeerChannelsResponse
    
    @Throws(Exception::class)
    fun `listPeers`(): ListPeersResponse
    
    @Throws(Exception::class)
    fun `lnurlPay`(`request`: LnUrlPayRequest): LnUrlPayResult
    
    @Throws(Exception::class)
    fun `lnurlWithdraw`(`request`: LnUrlWithdrawRequest): LnUrlWithdrawResult
    
    @Throws(Exception::class)
    fun `nodeState`(): NodeState
    
    @Throws(Exception::class)
    fun `onchainReceive`(): OnchainReceiveResponse
    
    @Throws(Exception::class)
    fun `onchainSend`(`destination`: String, `amountOrAll`: String): OnchainSendResponse
    
    /**
     * Only the amount is nullable, so label and description must always be given.
     */
    @Throws(Exception::class)
    fun `receive`(`label`: String, `description`: String, `amountMsat`: ULong?): ReceiveResponse
    
    @Throws(Exception::class)
    fun `send`(`invoice`: String, `amountMsat`: ULong?): SendResponse
    
    @Throws(Exception::class)
    fun `stop`()
    
    /**
     * The returned stream owns a native handle, and its close() frees it once no next() call is
     * still running.
     */
    @Throws(Exception::class)
    fun `streamNodeEvents`(): NodeEventStream

    companion object
}
