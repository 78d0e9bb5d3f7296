// Stub server routes of the VIP purchase and the subscription: the pay server's order, payment
// state, subscription info and unsubscribe. Every order starts unpaid and stays so; only a test's
// own call (markPaid) pays one, which makes its user VIP as the real server would after payment.
package stubs.server

import java.math.BigDecimal
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

object VipRoutes {
    class Order(val id: String, val deviceId: String, val sku: Map<String, Any>, var paid: Boolean = false)
    class Subscription(var nextTime: Long, val amount: Long, val payChannel: Int, var renewalStatus: Int = 1)

    val orders = ConcurrentHashMap<String, Order>()
    val subscriptions = ConcurrentHashMap<String, Subscription>()

    private fun message(code: Int, text: String) = mapOf("code" to code, "message" to text)

    /** The test's own call: the order is paid, its user becomes VIP for the product's days, an auto-renewal product subscribes. */
    fun markPaid(orderId: String) {
        val order = orders[orderId] ?: error("no order $orderId")
        order.paid = true
        val user = StartRoutes.store.users[order.deviceId] ?: return
        val days = (order.sku["days"] as Number).toLong()
        val until = maxOf(user.vipExpireTime, System.currentTimeMillis()) + days * 24 * 3600 * 1000L
        user.vip = 1
        user.vipExpireTime = until
        if ((order.sku["skuType"] as Number).toInt() == 2) {
            subscriptions[order.deviceId] = Subscription(
                until, (order.sku["subscribePrice"] as Number).toLong(), (order.sku["payChannel"] as Number).toInt()
            )
        }
    }

    fun register(s: StubServer) {
        orders.clear()
        subscriptions.clear()
        s.route("POST /api/v1/sku/payment/pay") { req, _ ->
            val device = req.getHeader("deviceId")?.takeIf { StartRoutes.store.users.containsKey(it) }
                ?: return@route StubServer.json(mapOf("message" to message(300, "H3015")))
            val skuId = StubServer.body(req).get("skuId")?.asString
            val sku = StartRoutes.skus.firstOrNull { it["id"] == skuId }
                ?: return@route StubServer.json(mapOf("message" to message(400, "no such sku")))
            val order = Order(UUID.randomUUID().toString().replace("-", ""), device, sku).also { orders[it.id] = it }
            val query = "app_id=2021000000000000&method=alipay.trade.app.pay&out_trade_no=${order.id}&total_amount=${BigDecimal.valueOf((sku["showPrice"] as Number).toLong(), 2)}"
            // An auto-renewal product is paid by signing the agreement on Alipay's gateway page;
            // a one-off product by an Alipay order string; WeChat gets its prepay fields.
            val data = when {
                (sku["payChannel"] as Number).toInt() == 0 -> mapOf(
                    "appId" to "wx0000000000000000", "partnerId" to "1900000000", "prepayId" to "wx${order.id}",
                    "nonceStr" to order.id.take(16), "timeStamp" to (System.currentTimeMillis() / 1000).toString(),
                    "extPackage" to "Sign=WXPay", "sign" to order.id, "payOrderId" to order.id,
                )
                (sku["skuType"] as Number).toInt() == 2 -> mapOf(
                    "sign" to "https://openapi.alipay.com/gateway.do?$query", "payOrderId" to order.id,
                )
                else -> mapOf("sign" to query, "orderStr" to query, "payOrderId" to order.id)
            }
            StubServer.json(mapOf("message" to message(200, "success"), "data" to data))
        }
        s.route("GET /api/v1/sku/payment/{orderId}") { _, match ->
            val order = orders[match.groupValues[1]]
                ?: return@route StubServer.json(mapOf("message" to message(400, "no such order")))
            StubServer.json(mapOf("message" to message(200, "success"), "data" to mapOf("status" to if (order.paid) 1 else 0)))
        }
        s.route("GET /api/v1/user/subscribe/info") { req, _ ->
            val sub = req.getHeader("deviceId")?.let { subscriptions[it] }
            StubServer.json(
                mapOf(
                    "message" to message(200, "success"),
                    "data" to (sub?.let {
                        mapOf("nextTime" to it.nextTime, "amount" to it.amount, "payChannel" to it.payChannel, "renewalStatus" to it.renewalStatus)
                    } ?: emptyMap<String, Any>()),
                )
            )
        }
        // Cancelling: an active subscription stops renewing; with none there is nothing to cancel (H4040).
        s.route("POST /api/v1/sku/payment/unsubscribe") { req, _ ->
            val sub = req.getHeader("deviceId")?.let { subscriptions[it] }
            if (sub == null || sub.renewalStatus != 1) {
                return@route StubServer.json(mapOf("message" to message(300, "H4040")))
            }
            sub.renewalStatus = 0
            StubServer.json(mapOf("message" to message(200, "success")))
        }
    }
}
