/*
 * Gives a JSON array of payment gateway items a concrete list type.
 */
package np.net.dynamic.hrm.data.remote.response.wallet

class PaymentGatewayResponse : ArrayList<PaymentGatewayResponseItem>()
