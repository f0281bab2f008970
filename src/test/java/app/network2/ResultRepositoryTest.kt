package app.network2

import org.junit.Assert.assertEquals
import org.junit.Test

/** A socket push is parsed into the type its subscriber names; this is how the type is found. */
class ResultRepositoryTest {
    class Notice

    @Test
    fun pushTypeIsTheSubscribersTypeArgument() {
        val subscriber = object : ResultRepository<Notice>() {
            override fun isValid(data: Notice?) = data != null
            override fun getTag() = "NOTICE"
            override fun save(data: Notice) {}
        }
        val listSubscriber = object : ResultRepository<List<Notice>>() {
            override fun isValid(data: List<Notice>?) = data != null
            override fun getTag() = "NOTICES"
            override fun save(data: List<Notice>) {}
        }
        assertEquals(Notice::class.java, ResultRepository.resolveDataClass(subscriber))
        assertEquals(List::class.java, ResultRepository.resolveDataClass(listSubscriber))
    }
}
