/*
 * Checks that NullConstants.NULL prints as "<NULL>", has the name "NULL", and does not equal a
 * separate NamedMarker with the same name.
 */
package app.cache.nullholder

import app.cache.marker.NamedMarker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

class NullConstantsTest {
    @Test
    fun nullMarkerPrintsItsLabelAndComparesByIdentity() {
        assertEquals("<NULL>", NullConstants.NULL.toString())
        assertEquals("NULL", NullConstants.NULL.name)
        assertNotEquals(NamedMarker("NULL"), NullConstants.NULL)
    }
}
