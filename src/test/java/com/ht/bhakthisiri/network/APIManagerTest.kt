/*
 * Checks how APIManager reads an error body into a Failure. Whenever the first error message can't
 * be found, it falls back to code 500 and SERVER_ERROR_MESSAGE.
 */
package com.ht.bhakthisiri.network

import com.ht.bhakthisiri.base.BaseViewModel.ResultOf.Failure
import com.ht.bhakthisiri.network.StatusCode.SERVER_ERROR_MESSAGE
import okhttp3.ResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test

class APIManagerTest {

    private fun body(text: String) = ResponseBody.create(null, text)

    private val error = """{"error":{"code":422,"errors":["Invalid app","Other"]}}"""

    @Test
    fun errorResponseReadsTheFirstErrorOrFallsBack() {
        assertEquals(Failure(422, "Invalid app"), APIManager.getErrorResponse(body(error)))
        // The code 422 is dropped as well: without an errors array the whole result falls back.
        assertEquals(Failure(500, SERVER_ERROR_MESSAGE), APIManager.getErrorResponse(body("""{"error":{"code":422}}""")))
        assertEquals(Failure(500, SERVER_ERROR_MESSAGE), APIManager.getErrorResponse(body("<html>down</html>")))
    }

    @Test
    fun authErrorResponseKeepsTheCode() {
        // With status 401 the auth variant ignores the body's message and gives a fixed
        // session-timeout text. Other statuses keep their own code with the body's first message.
        assertEquals(
            Failure(401, "Your session has been timed out, please login again"),
            APIManager.getAuthErrorResponse(body(error), 401)
        )
        assertEquals(Failure(403, "Invalid app"), APIManager.getAuthErrorResponse(body(error), 403))
        assertEquals(Failure(403, SERVER_ERROR_MESSAGE), APIManager.getAuthErrorResponse(body("not json"), 403))
    }
}
