package stubserver

import com.google.gson.JsonObject
import com.google.gson.JsonParser

/** Stocks a shop in the backend stand-in's catalogue, as the shops' own app does (the stand-in has no path for it), and takes it off again. */
object CatalogueFixtures {
    /** Shop [shopId] with one product of one SKU (stock 5) for each name, product ids from shopId * 10. */
    fun stock(shopId: Long, names: List<String>) {
        val mall = AppBackend.server.mall
        val shop = JsonParser.parseString("""{"shopId":$shopId,"shopName":"货架$shopId","products":[]}""").asJsonObject
        names.forEachIndexed { i, name ->
            val id = shopId * 10 + i
            val p = JsonParser.parseString("""{"productId":$id,"shopId":$shopId,"productName":"$name","categoryId":1,"skus":[{"skuId":${id * 10},"spec":"1件","price":10.0,"stock":5}]}""").asJsonObject
            shop.getAsJsonArray("products").add(p)
            mall.products[id] = p
            mall.skus[id * 10] = p.getAsJsonArray("skus")[0].asJsonObject.deepCopy().apply { addProperty("productId", id) }
            mall.stock[id * 10] = 5
        }
        mall.shops[shopId] = shop
    }

    fun remove(shopId: Long) {
        val mall = AppBackend.server.mall
        mall.shops.remove(shopId)?.getAsJsonArray("products")?.forEach {
            val id = (it as JsonObject).get("productId").asLong
            mall.products.remove(id)
            mall.skus.remove(id * 10)
            mall.stock.remove(id * 10)
        }
    }
}
