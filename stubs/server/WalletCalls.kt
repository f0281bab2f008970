/*
 * The stand-in server's wallet, gift, store and bag calls (app.wallet.api.WalletApi, the Google Pay
 * gateway on the pay host, PayerMax's order calls, gift.network.GiftApi, store.goods.network.GoodsApi, app.bag.remote.BagApi).
 * Coins are what verified purchases and diamond exchanges paid in, less what gifts and goods cost;
 * diamonds are what gifts brought in, less what exchanges took. The catalogues (Store.gifts, products, exchanges, goods) and bag contents are the operator's,
 * as are the lucky gifts' draw (Store.luckyRatios) and the worth of a gift that raises a headline (Store.headlineCoins).
 */
package server

object WalletCalls {
    fun register(server: StandInServer) = with(server) {
        http("GET", "currency/get") { call ->
            call.store.currency(call.uid, call.str("currencies").split(',').mapNotNull { it.trim().toIntOrNull() }.ifEmpty { listOf(0, 1) })
        }
        http("GET", "currency/getRechargeRecordList") { call -> call.store.rechargeRecords[call.uid].orEmpty().reversed() }
        http("GET", "currency/getDiamondRecordList") { call -> call.store.diamondRecords[call.uid].orEmpty().reversed() }
        http("GET", "v1/first_pay/is_first_pay") { call -> call.store.rechargeRecords[call.uid].isNullOrEmpty() }

        // diamonds to coins: the operator's exchanges (GoldDiamondConfigInfo); one costs its diamonds
        // and pays its coins and bonus coins
        http("GET", "currency/getDiamondTransferGoldConfig") { call ->
            call.store.exchanges.values.map { mapOf("id" to it.id, "diamondNum" to it.diamondNum, "goldNum" to it.goldNum, "giftCoins" to it.giftCoins) }
        }
        http("POST", "currency/exchange/{id}") { call ->
            val store = call.store
            val exchange = store.exchanges[call.long("id")] ?: throw ApiFailure(500, "no such exchange")
            store.addDiamonds(call.uid, -exchange.diamondNum.toLong())
            store.addCoins(call.uid, (exchange.goldNum + exchange.giftCoins).toLong())
            store.diamondRecords.getOrPut(call.uid) { ArrayList() }.add(mapOf(
                "amount" to exchange.diamondNum, "type" to 0, "ts" to store.now(), "source" to 0L, "sourceDesc" to "",
            ))
            call.socket.push(call.uid, "CURRENCY_NOTIFY", store.currency(call.uid))
            null
        }

        // SellCoinRequest {buyer, coinAmount, seqId}: the seller's coins go to the buyer
        http("POST", "currency/sell_coin") { call ->
            val store = call.store
            val buyer = store.users[call.long("buyer")]?.uid ?: throw ApiFailure(500, "no such user")
            store.addCoins(call.uid, -call.long("coinAmount"))
            store.addCoins(buyer, call.long("coinAmount"))
            for (uid in listOf(call.uid, buyer)) call.socket.push(uid, "CURRENCY_NOTIFY", store.currency(uid))
            null
        }

        // GetRechargeListResult {seqId, channelLists: channel -> {channelId, productInfos}}
        http("POST", "config/getProductConfig") { call ->
            val wanted = call.json.getAsJsonArray("channelIds")?.map { it.asString }.orEmpty()
            val channels = call.store.products.filter { wanted.isEmpty() || it.channelId in wanted }.groupBy { it.channelId }
            mapOf("seqId" to call.long("seqId"), "channelLists" to channels.mapValues { (channel, products) ->
                mapOf("channelId" to channel, "productInfos" to products.map {
                    mapOf("innerProductId" to it.innerProductId, "skuId" to it.skuId, "coin" to it.coin, "svipLevel" to 0, "productType" to it.productType)
                })
            })
        }

        // Google Pay: an order for a product (by innerProductId), then its purchase verified
        http("POST", "v1/gateway/google_pay/create_order") { call ->
            val product = call.store.products.firstOrNull { it.innerProductId == call.int("productID") } ?: throw ApiFailure(500, "no such product")
            val id = "GP" + call.store.nextId()
            call.store.orders[id] = mutableMapOf(
                "uid" to call.uid, "product" to product, "amount" to call.str("amount"), "currency" to call.str("currency"), "status" to 0,
            )
            mapOf("id" to id, "status" to 0)
        }
        // a purchase token that Play holds as paid for the product credits its product's coins once
        http("POST", "v1/gateway/google_pay/verify_order") { call ->
            val store = call.store
            val order = store.orders[call.str("orderId")]
            val product = (order?.get("product") as? Product) ?: store.products.firstOrNull { it.skuId == call.str("productID") }
                ?: throw ApiFailure(500, "no such product")
            val token = call.str("purchaseToken")
            // Play's record of the purchase (the Play Billing stand-in): paid, for this product
            if (!com.android.billingclient.api.BillingClient.holdsPaid(product.skuId, token) || !store.usedPurchaseTokens.add(token)) throw ApiFailure(500, "purchase not valid")
            order?.set("status", 1)
            store.addCoins(call.uid, product.coin.toLong())
            store.rechargeRecords.getOrPut(call.uid) { ArrayList() }.add(mapOf(
                "amount" to ((order?.get("amount") as? String)?.toDoubleOrNull()?.toInt() ?: 0), "currency" to (order?.get("currency") ?: ""),
                "goldCoins" to product.coin, "orderId" to call.str("orderId"), "paymentType" to "google_pay", "status" to 1,
                "ts" to store.now(), "orderNumber" to token,
            ))
            call.socket.push(call.uid, "CURRENCY_NOTIFY", store.currency(call.uid))
            null
        }

        // PayerMax, the web pay channel: the pay types open in a country (none: the channel is closed); an order its
        // page made, as PayerMaxOrderStatus (status 0 pending, 1 paid, 2 failed); the app has reported a paid one
        http("GET", "payermax/getPayType") { call -> call.store.payermaxTypes[call.str("countryCode")].orEmpty() }
        http("GET", "payermax/queryOrder") { call -> payermaxOrder(call).filterKeys { it != "uid" && it != "reported" } }
        http("POST", "payermax/updateOrderReportStatus") { call ->
            payermaxOrder(call)["reported"] = true
            null
        }

        // gifts: GiftConfig {gifts}; the whole catalogue, whatever versions the app has
        http("POST", "config/getGiftConfig") { call -> mapOf("gifts" to call.store.gifts.values.map { call.store.giftInfo(it) }) }
        http("GET", "config/getGiftConfigById") { call ->
            call.store.giftInfo(call.store.gifts[call.long("giftId")] ?: throw ApiFailure(517, "no such gift"))
        }
        // SendGiftRequest {roomId, giftId, giftCount, receivers, fromScene}: the price of every gift
        // leaves the sender's coins and reaches each receiver as diamonds
        http("POST", "gift/send") { call ->
            val store = call.store
            val gift = store.gifts[call.long("giftId")] ?: throw ApiFailure(517, "no such gift")
            val count = call.int("giftCount").coerceAtLeast(1)
            val receivers = call.longs("receivers").onEach { store.user(it) }.ifEmpty { throw ApiFailure(500, "no receivers") }
            store.addCoins(call.uid, -gift.price.toLong() * count * receivers.size)
            giveGift(call, gift, count, receivers, call.long("roomId"), call.int("fromScene"), bagId = 0, uri = "GIFT_SEND_NOTIFY")
            // a gift sent outside a room reaches each receiver's chat as a gift card (MessageBody type 5)
            if (call.long("roomId") == 0L) receivers.forEach {
                MessageCalls.post(call, it, gson.toJson(mapOf("type" to 5, "giftIcon" to gift.iconUrl, "giftCount" to count, "giftPrice" to gift.price)))
            }
            null
        }
        // GiftCountResult {uid, receiveValue, sendValue}, in coins
        http("GET", "gift/all_gift_count") { call ->
            val uid = call.long("uid")
            fun value(wall: Map<Long, Int>?) = wall.orEmpty().entries.sumOf { (id, n) -> (call.store.gifts[id]?.price ?: 0) * n }
            mapOf("uid" to uid, "receiveValue" to value(call.store.giftWall[uid]), "sendValue" to value(call.store.sentWall[uid]))
        }
        // the gifts other users sent to targetUid (the gift wall's received page and the profile's gift card)
        http("GET", "gift/gift_wall2") { call -> giftWall(call.long("seqId"), call.store.giftWall[call.long("targetUid")]) }
        // the gifts targetUid sent (the gift wall's contributed page)
        http("GET", "gift/gift_other_send_wall") { call -> giftWall(call.long("seqId"), call.store.sentWall[call.long("targetUid")]) }

        // store: StoreGoodsInfo by type; a purchase costs goldCoins and lasts validPeriod seconds
        http("GET", "goods/getGoodsList") { call ->
            call.store.goods.values.filter { it.goodsType == call.int("goodsType") }.map {
                mapOf(
                    "goldCoins" to it.goldCoins, "goodsType" to it.goodsType, "id" to it.id, "payType" to 0, "previewUrl" to it.previewUrl,
                    "url" to it.url, "dynamicResourceUrl" to "", "validPeriod" to it.validPeriod,
                )
            }
        }
        http("POST", "goods/buy/{goodsId}") { call ->
            val store = call.store
            val goods = store.goods[call.long("goodsId")] ?: throw ApiFailure(916, "goods withdrawn")
            store.addCoins(call.uid, -goods.goldCoins.toLong())
            val mine = store.owned.getOrPut(call.uid) { LinkedHashMap() }
            val owned = mine.getOrPut(goods.id) { Owned(goods.id, store.now()) }
            owned.expireAt = maxOf(owned.expireAt, store.now()) + goods.validPeriod * 1000
            call.socket.push(call.uid, "CURRENCY_NOTIFY", store.currency(call.uid))
            null
        }
        // special ids: GoodIdInfo {goodId, prices} of one the operator sells and no one else holds (915 held, 916 not sold);
        // buying one at a price (discount is its discountId) costs its coins and holds it for its duration
        http("GET", "goods/getGoodIdInfo") { call -> mapOf("goodId" to call.long("goodId"), "prices" to goodIdPrices(call, call.long("goodId"))) }
        http("POST", "goods/buyGoodId") { call ->
            val store = call.store
            val id = call.long("goodId")
            val price = goodIdPrices(call, id).firstOrNull { it["discountId"] == call.long("discount") } ?: throw ApiFailure(916, "no such price")
            store.addCoins(call.uid, -price.getValue("price"))
            val held = store.heldGoodIds[call.uid]?.takeIf { it.first == id && it.second > store.now() }?.second ?: store.now()
            store.heldGoodIds[call.uid] = id to held + price.getValue("duration")
            call.socket.push(call.uid, "CURRENCY_NOTIFY", store.currency(call.uid))
            mapOf("goodId" to id)
        }
        // UserGoodIdInfoResult {seqid, goodIdInfo {goodId, uid, expire}}: the unexpired id a user holds, or none
        http("GET", "goods/getUserGoodIdInfo") { call ->
            val uid = call.long("uid")
            call.store.heldGoodIds[uid]?.takeIf { it.second > call.store.now() }?.let { (id, expire) ->
                mapOf("seqid" to 0, "goodIdInfo" to mapOf("goodId" to id, "uid" to uid, "expire" to expire))
            }
        }
        // UserGoodOpType 1 use (one of a type at a time), 2 stop using
        http("POST", "goods/use/{goodsId}/{optionType}") { call ->
            use(call, call.long("goodsId"), call.int("optionType") == 1, "goods expired")
        }
        // UserGoodsListResult: the owned goods by kind (StoreGoodType: 0 theme, 1 frame, 2 car, 5 bubble)
        http("GET", "goods/getUserGoodsList") { call ->
            val store = call.store
            val uid = call.long("otherId").takeIf { it != 0L } ?: call.uid
            val items = store.owned[uid].orEmpty().values.filter { it.expireAt > store.now() }.mapNotNull { owned ->
                val goods = store.goods[owned.goodsId] ?: return@mapNotNull null
                goods.goodsType to userGood(uid, owned, goods)
            }
            fun of(type: Int) = items.filter { it.first == type }.map { it.second }
            mapOf("carList" to of(2), "photoFrameList" to of(1), "themeList" to of(0), "medalList" to of(3), "bubbleList" to of(5))
        }
        // UserGoodInfo: the unexpired goods of one kind that a user has in use, or none
        http("GET", "goods/getUsingGoodsByType") { call ->
            val store = call.store
            val uid = call.long("uid")
            store.owned[uid].orEmpty().values.filter { it.using && it.expireAt > store.now() }.firstNotNullOfOrNull { owned ->
                store.goods[owned.goodsId]?.takeIf { it.goodsType == call.int("goodsType") }?.let { userGood(uid, owned, it) }
            }
        }

        // bag: gifts the user holds (type 0; bag_id is the gift id), sent free of coins, and the goods
        // the user owns by kind (ItemBagGiftType 1 theme, 2 frame, 3 vehicle, 4 bubble; bag_id is the goods id)
        // (bought goods run from the purchase: BagGiftStatus 2 in use, 3 activated and not in use)
        http("POST", "v1/bag/center") { call ->
            val store = call.store
            val type = call.int("type")
            val goodsType = mapOf(1 to 0, 2 to 1, 3 to 2, 4 to 5)[type]
            val list = if (type == 0) bagGifts(store, call.uid) else store.owned[call.uid].orEmpty().values.filter { it.expireAt > store.now() }.mapNotNull { owned ->
                val goods = store.goods[owned.goodsId]?.takeIf { it.goodsType == goodsType } ?: return@mapNotNull null
                mapOf(
                    "bag_id" to goods.id, "type" to type, "sub_type" to goods.goodsType, "anim_type" to 0, "id" to goods.id, "name" to "",
                    "num" to 1, "pic" to goods.previewUrl, "effect" to goods.url, "version" to 0, "effective_str" to "",
                    "price" to goods.goldCoins, "status" to if (owned.using) 2 else 3, "expire_timestamp" to owned.expireAt,
                    "effective_seconds" to (owned.expireAt - store.now()) / 1000,
                    "anim_type" to 0, "sub_type" to 0, "effective_str" to "", "name" to "", "version" to 0,
                )
            }
            // one page: next_cursor -1, which the bag tabs read as the end (0 would ask the first page again)
            mapOf("list" to list, "max_bag_id" to (list.maxOfOrNull { it["bag_id"] as Long } ?: 0L), "next_cursor" to -1)
        }
        // BagListResponse {list}: the gifts the user holds
        http("POST", "v1/bag/list") { call -> mapOf("list" to bagGifts(call.store, call.uid)) }
        // BagGiftInfo of one bag gift (bag_id is the gift id), with the number the caller holds
        http("POST", "v1/bag/info") { call ->
            val id = call.long("bag_id")
            bagGift(call.store, id, call.store.bag[call.uid]?.get(id) ?: 0) ?: throw ApiFailure(517, "no such gift")
        }
        // BagRecordResult {list: BagRecord, next_cursor}: the bag gifts the user sent (user_name the
        // receiver's) or received (the sender's), newest first, limit from cursor; next_cursor 0 at the end
        for ((path, sent) in listOf("v1/bag/send_record" to true, "v1/bag/recv_record" to false)) http("POST", path) { call ->
            val store = call.store
            val mine = store.bagSends.filter { it[if (sent) "sender" else "receiver"] == call.uid }.reversed()
            val from = call.int("cursor").coerceAtLeast(0)
            val page = mine.drop(from).take(call.int("limit").coerceAtLeast(1))
            mapOf("list" to page.map {
                val gift = store.gifts[it["giftId"]]
                mapOf("id" to it["id"], "goods_name" to (gift?.name ?: ""), "num" to it["num"], "pic" to (gift?.iconUrl ?: ""),
                    "user_name" to store.user(it.getValue(if (sent) "receiver" else "sender")).name, "send_time" to it["ts"])
            }, "next_cursor" to if (from + page.size < mine.size) from + page.size else 0)
        }
        http("POST", "v1/bag/send_gift") { call ->
            val store = call.store
            val mine = store.bag[call.uid] ?: throw ApiFailure(540, "not in bag")
            val id = call.long("id")
            val num = call.int("num").coerceAtLeast(1)
            val left = (mine[id] ?: 0) - num
            if (left < 0) throw ApiFailure(540, "not in bag")
            val gift = store.gifts[id] ?: throw ApiFailure(517, "no such gift")
            val receiver = call.long("recv_uid").also { store.user(it) }
            mine[id] = left
            store.bagSends.add(mapOf("id" to store.nextId(), "sender" to call.uid, "receiver" to receiver, "giftId" to id, "num" to num.toLong(), "ts" to store.now()))
            giveGift(call, gift, num, listOf(receiver), call.long("room_id"), call.int("from_scene"), bagId = id.toInt(), uri = "BAG_GIFT_SEND_NOTIFY")
            mapOf("num" to left)
        }
        // DealGiftRequest {order_id, gift_id, type}: type 2 uses an owned item (one of a kind at a time), 3 takes it off
        http("POST", "v1/bag/deal_gift") { call ->
            use(call, call.long("gift_id"), call.int("type") == 2, "not in bag")
        }
    }

    /** The prices of special id [id], which the caller may buy: the operator sells it and no one else holds it. */
    private fun goodIdPrices(call: Call, id: Long): List<Map<String, Long>> {
        val store = call.store
        val prices = store.goodIds[id] ?: throw ApiFailure(916, "id not sold")
        if (store.heldGoodIds.any { (uid, held) -> uid != call.uid && held.first == id && held.second > store.now() }) throw ApiFailure(915, "id taken")
        return prices
    }

    /** The caller's PayerMax order named by orderId. */
    private fun payermaxOrder(call: Call) =
        call.store.payermaxOrders[call.str("orderId")]?.takeIf { it["uid"] == call.uid } ?: throw ApiFailure(500, "no such order")

    /** BagGiftInfo of each gift [uid] holds (bag_id is the gift id). */
    private fun bagGifts(store: Store, uid: Long) = store.bag[uid].orEmpty().filterValues { it > 0 }.mapNotNull { (id, num) -> bagGift(store, id, num) }

    private fun bagGift(store: Store, id: Long, num: Int) = store.gifts[id]?.let { gift ->
        mapOf("bag_id" to id, "type" to 0, "id" to id, "name" to gift.name, "num" to num, "pic" to gift.iconUrl, "price" to gift.price, "version" to gift.version,
            "anim_type" to 0, "sub_type" to 0, "effect" to "", "effective_seconds" to 0, "effective_str" to "", "expire_timestamp" to 0, "status" to 0)
    }

    /** Puts the caller's unexpired item [id] in use (taking others of its type off) or takes it off. */
    private fun use(call: Call, id: Long, on: Boolean, missing: String): Any? {
        val store = call.store
        val mine = store.owned[call.uid].orEmpty()
        val owned = mine[id]?.takeIf { it.expireAt > store.now() } ?: throw ApiFailure(540, missing)
        val type = store.goods[owned.goodsId]?.goodsType
        if (on) mine.values.filter { store.goods[it.goodsId]?.goodsType == type }.forEach { it.using = false }
        owned.using = on
        return null
    }

    /** Receivers get the gifts' value in diamonds, both walls count them, the room and wallets hear of it. */
    private fun giveGift(call: Call, gift: Gift, count: Int, receivers: List<Long>, roomId: Long, scene: Int, bagId: Int, uri: String) {
        val store = call.store
        val sender = call.uid
        for (receiver in receivers) {
            store.addDiamonds(receiver, gift.price.toLong() * count)
            store.giftWall.getOrPut(receiver) { LinkedHashMap() }.merge(gift.id, count, Int::plus)
            store.sentWall.getOrPut(sender) { LinkedHashMap() }.merge(gift.id, count, Int::plus)
            store.diamondRecords.getOrPut(receiver) { ArrayList() }.add(mapOf(
                "amount" to gift.price * count, "giftCount" to count, "giftId" to gift.id.toInt(), "sender" to sender.toInt(),
                "type" to 1, "ts" to store.now(), "source" to sender, "sourceDesc" to "", "roomId" to roomId,
            ))
        }
        val amount = gift.price.toLong() * count * receivers.size
        RoomModeCalls.countGifts(call.socket, store, roomId, receivers, gift.price.toLong() * count)
        val notify = mapOf(
            "roomId" to roomId, "sender" to sender, "receivers" to receivers, "giftId" to gift.id.toInt(), "bagId" to bagId,
            "giftCount" to count, "notifyUserInfo" to (receivers + sender).associateWith { store.userInfo(it) },
            "giftIconUrl" to gift.iconUrl, "scene" to scene, "amount" to amount,
        )
        val room = store.rooms[roomId]
        if (room != null) call.socket.pushRoom(room, uri, notify) else call.socket.push(receivers + sender, uri, notify)
        luckyDraw(call, gift, count * receivers.size, room)
        // a gift worth the operator's headline coins is heard by everyone online: in the rooms (range 1) when sent in one,
        // everywhere (range 0) when not; the app shows those of its user's region
        if (store.headlineCoins in 1..amount) {
            call.socket.push(store.online.toList(), "GLOBAL_BROADCAST_NOTIFY", mapOf("seqid" to store.nextId(), "broadcastUri" to uri,
                "range" to if (room != null) 1 else 0, "region" to store.user(sender).country, "giftSendNotify" to notify))
        }
        for (uid in (receivers + sender).distinct()) call.socket.push(uid, "CURRENCY_NOTIFY", store.currency(uid))
    }

    /** A lucky gift (type 5) draws one of the operator's ratios (Store.luckyRatios); a win pays the sender that many times
     *  what the [n] gifts cost and is pushed to the room (or the sender) as LUCKYGIFT_LOTTERY_NOTIFY. */
    private fun luckyDraw(call: Call, gift: Gift, n: Int, room: Room?) {
        val ratio = call.store.luckyRatios.randomOrNull()?.takeIf { gift.type == 5 && it > 0 } ?: return
        val coins = gift.price * n * ratio
        call.store.addCoins(call.uid, coins.toLong())
        val notify = mapOf("userInfo" to call.store.userInfo(call.uid), "giftInfo" to call.store.giftInfo(gift),
            "lotteryRatio" to ratio, "lotteryCoins" to coins, "showPlace" to 0)
        if (room != null) call.socket.pushRoom(room, "LUCKYGIFT_LOTTERY_NOTIFY", notify) else call.socket.push(call.uid, "LUCKYGIFT_LOTTERY_NOTIFY", notify)
    }

    /** GetUserGiftWallResult {seqId, userGiftWall: UserGiftInfo {giftId, count}}. */
    private fun giftWall(seqId: Long, wall: Map<Long, Int>?) =
        mapOf("seqId" to seqId, "userGiftWall" to wall.orEmpty().map { (id, n) -> mapOf("giftId" to id, "count" to n) })

    private fun userGood(uid: Long, owned: Owned, goods: Goods) = mapOf(
        "expireTime" to owned.expireAt, "goodsId" to goods.id, "goodsType" to goods.goodsType, "previewUrl" to goods.previewUrl,
        "status" to if (owned.using) 1 else 0, "uid" to uid, "url" to goods.url, "dynamicResourceUrl" to "",
    )
}
