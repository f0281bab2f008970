/*
 * Central set of web page addresses opened by the app. Most are standalone hosts; the rest append
 * a path or hash route to mainUrl or coupleUrl, so those two must stay declared above their users
 * because object properties initialize top to bottom.
 */
package app.url

object UrlConstants {
	val mainUrl = "https://h5.site.example"
	val invitationUrl = "https://h5-invitation.site.example/"

	//道具mall
	val storeUrl = "https://h5-store.site.example/"

	//首冲
	val firstTopupUrl = "https://first-topup.site.example/"

	/**
	 * sellerGemUrl below reuses this host without the trailing slash and adds the type=gem query.
	 */
	val sellerUrl = "https://h5-seller.site.example/"

	//seller商城页面，带着type=gem
	val sellerGemUrl = "https://h5-seller.site.example?type=gem"

	val vipUrl = "https://h5-vip.site.example/"

	val luckyBoxUrl = "https://room-luckybox.site.example/"

	val coupleUrl = "https://h5-couple.site.example/"

	val goldenEggUrl = "https://smash-goldenegg.site.example/"

	val rechargeGuidanceUrl = "https://recharge-guidance.site.example/"
	val slotsUrl = "https://room-slots.site.example/"

	//couple rule
	val coupleRulesUrl = coupleUrl + "#/rules"

	//couple rank
	val coupleRankUrl = coupleUrl + "#/rank"

	//CP photo wall
	val couplePhotosUrl = coupleUrl + "#/rules/photos"

	/**
	 * mainUrl ends without a slash, so each suffix appended to it starts with one.
	 */
	val faqFirstUrl = mainUrl + "/faq/1"

	val faqZeroUrl = mainUrl + "/faq/0"

	val greedyUrl = mainUrl + "/greedy"

	val greedyAnimalUrl = mainUrl + "/greedy_animal"

	val annualUrl = "https://h5-annual.site.example/"

	//邀请相关
	val inviteUrl = mainUrl + "/invite"

	//主播工会用
	val hostManageUrl = "https://host-manage.site.example"

	//主播工会业绩页
	val hostPerformanceUrl = "https://host-performance.site.example"

	// 新VIP跳转页面
	val newVipUrl = "https://h5-newvip.site.example"

	//家族中心页面
	val familyUrl = "https://h5-family.site.example"

	val roomUrl = "https://h5-room.site.example"

	val luckyGiftUrl = "https://h5-lucky-gift.site.example"

}
