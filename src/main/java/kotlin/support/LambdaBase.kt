package kotlin.support

import kotlin.support.n_2
import java.io.Serializable

/**
 * Abstract serializable base that holds an arity and delegates toString to n_2.d.
 */
abstract class LambdaBase<R> (private val arity: Int) : FunctionMarker<R>, Serializable {

  override fun toString() : String {
      return n_2.d(this)
  }

}
