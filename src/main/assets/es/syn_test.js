{"menu": [{"str": "Prueba 1", "url": "syn_test_1.js"}],
 "syn_test_1": {"head": "Sinónimos - Prueba 1", "qa": [
  {"q": "Sinónimo de HAPPY", "o": ["Sad", "Joyful", "Angry", "Tired"], "a": "Joyful"},
  {"q": "Sinónimo de BIG", "o": ["Large", "Small", "Thin", "Short"], "a": "Large"}]}}
